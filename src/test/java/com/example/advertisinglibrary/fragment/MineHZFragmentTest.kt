/*
 * Tests the Mine tab used for channel 10009, which shows 欢钻 points in place of coins, and the HZ
 * withdrawal and details screens it opens. Each test sets LibraryConfig.CHANNEL_IDENTIFICATION to
 * "10009", and restore clears it after every test, so the other tab tests see the default channel.
 * Points and coins are seeded on the server through Backend, and each next screen is built from
 * the intent the previous one started, read with next.
 */
package com.example.advertisinglibrary.fragment

import android.content.Intent
import android.widget.EditText
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.WithViewModel
import com.example.advertisinglibrary.huanzhuan.HZIncomeFragment
import com.example.advertisinglibrary.huanzhuan.HZReceiptsDetailActivity
import com.example.advertisinglibrary.huanzhuan.HZWithdrawActivity
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.App
import testsupport.Backend
import testsupport.Backend.waitFor
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class MineHZFragmentTest {
    @After
    fun restore() {
        LibraryConfig.CHANNEL_IDENTIFICATION = ""
    }

    /** J43: channel 10009's Mine tab shows the 欢钻 points; they lead to the HZ withdrawal (dialog) and the points income list. */
    @Test
    fun channel10009ShowsPointsWithdrawalAndIncomes() {
        LibraryConfig.CHANNEL_IDENTIFICATION = "10009"
        val uuid = Backend.signIn().user!!.uuid!!
        Backend.server.addPoints(uuid, 500, "任务奖励")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // On this channel the main screen holds MineHZFragment and no MineFragment.
        assertTrue(main.supportFragmentManager.fragments.none { it is MineFragment })
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineHZFragment>().single()
        assertTrue(waitFor { mine.mvdb.txtMineHzNumber.text.toString() == "500" })
        mine.mvdb.txtMineHzNumber.performClick()
        val withdraw = Robolectric.buildActivity(HZWithdrawActivity::class.java, next(main)).setup().get()
        assertEquals("500", withdraw.mvdb.txtMoney.text.toString())
        waitFor(400) { false }
        withdraw.mvdb.txtWithdrawalBalance.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's et_account field takes the number of points to withdraw, here 100 of the
        // 500.
        dialog.findViewById<EditText>(R.id.et_account).setText("100")
        dialog.findViewById<android.view.View>(R.id.tv_bind).performClick()
        // The toast is checked with no wait, so it must be shown during the click itself.
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast())
        waitFor(400) { false }
        withdraw.mvdb.linLayoutDetail.performClick()
        val detail = Robolectric.buildActivity(HZReceiptsDetailActivity::class.java, next(withdraw)).setup().get()
        val incomes = detail.supportFragmentManager.fragments.filterIsInstance<HZIncomeFragment>().single()
        // The points added at the start give exactly one income row.
        assertTrue(waitFor { incomes.incomeAdapter?.itemCount == 1 })
        assertTrue(Screen.texts(incomes.requireView()).contains("任务奖励"))
    }

    /** J43: 欢钻收支明细's 提现 tab lists the withdrawals with their total. */
    @Test
    fun hzDetailWithdrawalTabListsTheWithdrawals() {
        LibraryConfig.CHANNEL_IDENTIFICATION = "10009"
        val uuid = Backend.signIn().user!!.uuid!!
        Backend.server.user(uuid).withdrawable_coins = 3000
        // 0.3元 costs 3000 coins, exactly the whole balance.
        WithViewModel().run { postWithdrawalApply("1"); waitFor { postApplyResult.value != null } } // 0.3 元
        val detail = Robolectric.buildActivity(HZReceiptsDetailActivity::class.java).setup().get()
        tap(detail.mvdb.tabLayout, "提现")
        // The tab's total, the single amount and its pending state must all appear together.
        assertTrue(waitFor { Screen.texts(detail.window.decorView).containsAll(listOf("累计提现", "0.30元", "审核中")) })
    }

    /** Signed in before but no user kept: the main screen still shows the red-packet chat and this Mine tab. */
    @Test
    fun mainScreenWithNoStoredUserShowsTheChatAndTheMineTab() {
        LibraryConfig.CHANNEL_IDENTIFICATION = "10009"
        Backend.server
        // Only the login flag is stored, with no user bean, which is the state this test covers.
        SharePreferencesUtil.getInstance().putBoolean("app_user_login", true)
        val fragments = App.start().supportFragmentManager.fragments
        assertTrue(fragments.filterIsInstance<RedPacketFragment>().single().mvdb.txtTitle.text.startsWith("红包群"))
        assertTrue(Screen.texts(fragments.filterIsInstance<MineHZFragment>().single().requireView()).contains("去提现"))
    }

    /**
     * Pops the next intent started by that activity; it returns null if none is left.
     */
    private fun next(from: android.app.Activity): Intent = shadowOf(from).nextStartedActivity
}
