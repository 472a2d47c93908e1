/*
 * Tests the Mine tab and the screens it leads to, and holds helpers that the package's other tests
 * share. mineTab opens MainActivity on its last bottom tab, tap presses a view found by its text,
 * and receiveRedPacket credits coins through the red-packet view model. Each test signs in through
 * Backend and shapes the server user, for example its coins or group. It then reads the tab's
 * views, the intents it starts and the server's records. The recruitment test sets
 * LibraryConfig.ENABLE_REGIMENTAL_RECRUITMENT to "0" and restores "1" in a finally block.
 */
package com.example.advertisinglibrary.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.GoHeadActivity
import com.example.advertisinglibrary.activity.LoginViewModel
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.RegimentalRecruitmentActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.activity.WithViewCommanderActivity
import com.example.advertisinglibrary.activity.WithViewModel
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.Backend.waitFor
import testsupport.Screen

/** MainActivity with its last bottom tab, Mine, tapped. */
internal fun mineTab(): Pair<ActivityController<MainActivity>, MineFragment> {
    // The controller is returned rather than the activity, so callers can drive the lifecycle
    // later, for example pause and resume.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The last child of the bottom bar is the Mine tab.
    main.get().mvdb.linLayoutBottom.run { getChildAt(childCount - 1) }.performClick()
    // The pause gives the fragment time to attach and load the user.
    waitFor(1500) { false }
    // single throws unless exactly one MineFragment exists.
    return main to main.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
}

/** Taps a shown view by its text, after the app's 300 ms guard against double taps. */
internal fun tap(root: View, text: String) {
    waitFor(350) { false }
    // The !! fails the test when no shown view carries the text.
    val view = Screen.find(root, text)!!
    (if (view.hasOnClickListeners()) view else view.parent as View).performClick()
}

/** A red packet of [coins] (the server's amount for an empty ad ledger) uploaded and received, as the red-packet tab does. */
internal fun receiveRedPacket(coins: Int) {
    try {
        SharePreferencesUtil.getInstance().clearAllAdBeanList()
        Backend.server.baseRedPacketCoins = coins
        RedPacketViewModel().run {
            // Receiving needs the upload first, so each step waits until its LiveData holds a
            // result.
            postAdreWards(); waitFor { postAdreWardsResult.value != null }
            postAdreWardsReceive(); waitFor { postAdWardsReceiveResult.value != null }
        }
    } finally {
        // Reset even when a step throws, so later tests get the server's default amount.
        Backend.server.baseRedPacketCoins = 0
    }
}

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /**
     * Each call pops one started intent; a second call returns the next one or null.
     */
    private fun started(main: ActivityController<MainActivity>): Intent = shadowOf(main.get()).nextStartedActivity

    @Test
    fun mineTabShowsTheUserItsCoinsAndTheMenu() {
        val user = Backend.signIn("mine31").user!!
        // 600 coins become both withdrawable and earned, as the two balances below show.
        receiveRedPacket(600)
        Backend.server.setGroup(user.uuid, "advanced") // as a paid order does

        val (main, mine) = mineTab()

        assertTrue(waitFor { mine.mvdb.txtWithdrawalBalance.text.toString() == "600" })
        assertEquals("600", mine.mvdb.txtMakeMoney.text.toString())
        assertEquals(user.nickname, mine.mvdb.txtMineName.text.toString())
        assertEquals("会员ID：" + user.uuid, mine.mvdb.txtMineId.text.toString())
        assertEquals(View.VISIBLE, mine.mvdb.conLayoutCommander.visibility)
        // The commander balance reads 0.00 because no disciple has withdrawn yet.
        assertEquals("0.00", mine.mvdb.txtCommanderWithdrawalBalance.text.toString())
        // The menu rows alternate a label and a ">" arrow.
        assertEquals(listOf("收支明细", ">", "邀请好友", ">", "联系客服", ">", "用户协议", ">", "隐私政策", ">", "我的设置", ">"),
            Screen.texts(mine.mvdb.rvMine))
        tap(mine.mvdb.rvMine, "用户协议")
        val page = started(main)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The agreement page's URL comes from the server settings.
        assertEquals(Backend.server.settings.agreement, page.getStringExtra("httpUrl"))
    }

    @Test
    fun commanderWithdrawalIsForAPaidGroupMemberWithinItsBalance() {
        val lead = Backend.signIn("lead33").user!!.uuid!!
        // Not paid for: the Mine tab has no commander panel, so no way to the commander withdrawal.
        assertEquals(View.GONE, mineTab().second.mvdb.conLayoutCommander.visibility)
        Backend.server.setGroup(lead, "normal") // as a paid order does
        // A disciple's 10 元 withdrawal earns the leader 1.20 元 of commission (the settings' ladder).
        val disciple = LoginViewModel().apply { postOauthLogin("device2", "disciple33", "wechat", lead) }
        assertTrue(waitFor { disciple.postHttpResult.value != null })
        Backend.server.user(disciple.postHttpResult.value!!.user!!.uuid).withdrawable_coins = 100000
        // Storing the disciple as the current user makes the withdrawal below apply from the
        // disciple's account.
        SharePreferencesUtil.getInstance().putUserBean(disciple.postHttpResult.value)
        WithViewModel().run { postWithdrawalApply("4"); waitFor { postApplyResult.value != null } }
        // Signs the leader in again, so the Mine tab shows the leader.
        Backend.signIn("lead33")

        val (main, mine) = mineTab()
        assertTrue(waitFor { mine.mvdb.txtCommanderWithdrawalBalance.text.toString() == "1.20" })
        mine.mvdb.txtCommanderGo.performClick()
        val screen = Robolectric.buildActivity(WithViewCommanderActivity::class.java, started(main)).setup().get()
        assertTrue(waitFor { screen.mvdb.rvMoney.childCount > 0 })
        assertEquals("1.20元", screen.mvdb.txtMoney.text.toString())

        // 5元 is above the 1.20元 balance, so the screen refuses it without finishing.
        tap(screen.mvdb.rvMoney, "5元")
        tap(screen.window.decorView, "立即提现")
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast())
        tap(screen.mvdb.rvMoney, "1元")
        tap(screen.window.decorView, "立即提现")
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast())
        // There is exactly one outcome: the refused 5元 sent nothing, and 1元 took 10000 commission
        // coins.
        assertEquals(listOf("commission" to 10000), Backend.server.user(lead).outcomes.map { it.wallet_type to it.coins })
    }

    @Test
    fun recruitmentItemShowsTheGroupQrAndSavesIt() {
        LibraryConfig.ENABLE_REGIMENTAL_RECRUITMENT = "0"
        try {
            val user = Backend.signIn("recruit36").user!!
            val (main, mine) = mineTab()
            // With this flag value the menu lists 团长招募 third; the ">" arrows are dropped before
            // comparing.
            assertEquals(listOf("收支明细", "邀请好友", "团长招募", "联系客服"), Screen.texts(mine.mvdb.rvMine).filter { it != ">" }.take(4))

            tap(mine.mvdb.rvMine, "团长招募")
            // The intent is waited for because the item starts its screen asynchronously.
            assertTrue(waitFor { shadowOf(main.get()).peekNextStartedActivity() != null })
            val intent = started(main)
            // The recruitment JSON carries a group parameter with the user's uuid.
            assertTrue(intent.getStringExtra("recruitment_json")!!.contains("group=" + user.uuid))
            val screen = Robolectric.buildActivity(RegimentalRecruitmentActivity::class.java, intent).setup().get()
            assertNotNull(screen.mvdb.ivQr.drawable)
            tap(screen.window.decorView, "成为团长")
            assertEquals(GoHeadActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

            tap(screen.window.decorView, "生成招募海报")
            val dialog = ShadowDialog.getLatestDialog()
            // The dialog's QR image is drawn asynchronously, so the save is tapped only once it
            // exists.
            assertTrue(waitFor { dialog.findViewById<ImageView>(R.id.img_qr).drawable != null })
            dialog.findViewById<View>(R.id.txt_save_image).performClick()
            assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        } finally {
            LibraryConfig.ENABLE_REGIMENTAL_RECRUITMENT = "1"
        }
    }

    @Test
    fun partnerLinkOpensTheBrowser() {
        Backend.signIn()
        val (main, mine) = mineTab()
        // The first item image is hidden for this user.
        assertEquals(View.GONE, mine.mvdb.ivMineItem1.visibility)

        tap(mine.requireView(), "合作活动")

        val intent = started(main)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The partner link leaves the app as an ACTION_VIEW intent for the browser.
        assertEquals("h5-partner.example", intent.data!!.host)
    }
}
