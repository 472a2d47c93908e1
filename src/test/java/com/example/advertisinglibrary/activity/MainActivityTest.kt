/*
 * Exercises MainActivity's tabs, interstitial and banner ads, lucky bag, resume refresh and
 * start-up announcement against Backend.server. ledger lists the display_address of each ad record
 * kept in preferences, which is how the tests tell which ad placements were shown. shown finds the
 * newest showing dialog of a type. Before each test a user signs in and the ledger is emptied.
 * Tests that change server ad types, forceUpdate or LibraryConfig restore them in finally, so
 * later tests start from the defaults.
 */
package com.example.advertisinglibrary.activity

import android.app.Dialog
import android.view.MotionEvent
import android.widget.TextView
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.dialog.AnnouncementDialog
import com.example.advertisinglibrary.dialog.OpenMainRedDialog
import com.example.advertisinglibrary.dialog.OpenResultDialog
import com.example.advertisinglibrary.dialog.VersionUpdateDialog
import com.example.advertisinglibrary.fragment.InviteFriendsFragment
import com.example.advertisinglibrary.fragment.MineFragment
import com.example.advertisinglibrary.fragment.RedPacketFragment
import com.example.advertisinglibrary.fragment.VideoFragment
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.App
import testsupport.Backend
import testsupport.Backend.waitFor

/**
 * Reads the ad records kept in preferences. The !! fails if any record lacks a display_address.
 */
internal fun ledger(): List<String> = SharePreferencesUtil.getInstance().adPostTypeBean.list.map { it.display_address!! }

/**
 * Scans the shown dialogs from the newest and returns the last one that is a D and still showing,
 * or null.
 */
internal inline fun <reified D : Dialog> shown(): D? = ShadowDialog.getShownDialogs().lastOrNull { it is D && it.isShowing } as D?

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val prefs = SharePreferencesUtil.getInstance()
    // Set in signIn before every test.
    private lateinit var uuid: String

    /** The bag's bar fills in 50 s; full, a finger's tap (down, up: the button handles its own touches) opens it. */
    private fun openBag(main: MainActivity) {
        // Full progress skips the wait. Raw down and up events at (5,5) are dispatched instead of
        // performClick so they reach the button's own touch handling.
        main.mvdb.progressView.setProgress(100)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            main.mvdb.floatingButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        }
    }

    @Before
    fun signIn() {
        uuid = Backend.signIn().user!!.uuid!!
        // Empties the ad ledger so the checks below see only ads recorded during this test.
        prefs.clearAllAdBeanList()
    }

    @Test
    fun tabsInterstitialOnPageChangeDailyResetAndDoubleBackExit() {
        // The last main time is set 86,400,000 ms (one day) back and the interaction count to 7,
        // so start-up treats it as a new day and resets the count to 0.
        prefs.putLong("app_main_time", System.currentTimeMillis() - 86_400_000L)
        prefs.putInt("app_lock_interaction", 7)
        val main = App.start()
        App.passInterstitialInterval()
        assertEquals(0, prefs.getInt("app_lock_interaction", -1))
        val pager = main.mvdb.vpHomePager
        // There are four bottom tabs, and the first page shown is RedPacketFragment.
        assertEquals(4, main.mvdb.linLayoutBottom.childCount)
        assertTrue(main.supportFragmentManager.fragments[pager.currentItem] is RedPacketFragment)

        // Switching to tab 2 records the main interstitial and raises the interaction count from 0
        // to 1.
        main.mvdb.linLayoutBottom.getChildAt(2).performClick()
        assertTrue(main.supportFragmentManager.fragments[pager.currentItem] is InviteFriendsFragment)
        assertTrue(waitFor { "主界面插屏" in ledger() })
        assertEquals(1, prefs.getInt("app_lock_interaction", -1))
        main.mvdb.linLayoutBottom.getChildAt(3).performClick() // within the interval since that one: none
        // This wait returns false only if no second main interstitial appears within 3 s.
        assertFalse(waitFor(3000) { ledger().count { it == "主界面插屏" } > 1 })

        // The first back press only shows the toast. A second press soon after finishes the
        // activity.
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(waitFor(1000) { main.isFinishing })
    }

    @Test
    fun interstitialSwitchedOffShowsNoneOnTabsOrTimer() {
        // With the interrupt ad type disabled and the server's settings in force, neither a tab
        // change nor the timer records an interstitial, yet the banner still appears.
        val interrupt = Backend.server.adTypes.first { it.position == "interrupt" }
        interrupt.status = "disabled"
        LibraryConfig.ENABLE_OFFLINE_AD = "1" // the server's ad settings are the ones in force
        try {
            val main = App.start()
            main.mvdb.linLayoutBottom.getChildAt(2).performClick()
            assertTrue(waitFor(8000) { "主界面Banner" in ledger() })
            assertFalse(waitFor(3000) { ledger().any { it.endsWith("插屏") } })
        } finally {
            interrupt.status = "enabled"
            LibraryConfig.ENABLE_OFFLINE_AD = "0"
        }
    }

    @Test
    fun timedChainAddsBannerAndInterstitialUntilA420() {
        val main = App.start()
        App.passInterstitialInterval()
        prefs.clearAllAdBeanList()
        // Within 8 s of start, the timed chain records both a banner and a timed interstitial.
        assertTrue(waitFor(8000) { ledger().containsAll(listOf("主界面Banner", "主界面定时插屏")) })

        // forceUpdate makes opening the bag show VersionUpdateDialog, whose version text must
        // equal the server's app_version.
        Backend.server.forceUpdate = true
        try {
            openBag(main)
            assertTrue(waitFor { shown<VersionUpdateDialog>() != null })
            assertEquals(Backend.server.settings.app_version, shown<VersionUpdateDialog>()!!.findViewById<TextView>(R.id.tv_new_version).text.toString())
            // The ledger is emptied after the update dialog, then 6 s pass with no new ad records,
            // showing the timed chain has stopped.
            prefs.clearAllAdBeanList()
            waitFor(6000) { false }
            assertEquals(listOf<String>(), ledger())
        } finally {
            Backend.server.forceUpdate = false
            // Clears SpConfig's error flag along with forceUpdate so later tests are not left with
            // it set.
            SpConfig.setError(false)
        }
    }

    @Test
    fun luckyBagUploadsLedgerAndTheClaimIsPaid() {
        val main = App.start()
        App.passInterstitialInterval()
        main.mvdb.linLayoutBottom.getChildAt(1).performClick() // an interstitial, 3 coins
        assertTrue(waitFor { "主界面插屏" in ledger() })
        // This snapshot is taken before the bag opens. Afterwards none of these entries remain,
        // because opening the bag uploads them.
        val uploaded = ledger()
        openBag(main)
        assertTrue(waitFor { shown<OpenMainRedDialog>() != null })
        val coins = shown<OpenMainRedDialog>()!!.tvMoney!!.text.toString()
        // The dialog's tvMoney text is the coin amount and must parse as a positive Int.
        assertTrue(coins.toInt() > 0)
        assertTrue(ledger().none { it in uploaded })

        waitFor(400) { false } // a tap within 300 ms of the last one is ignored
        App.tap(shown<OpenMainRedDialog>()!!.window!!.decorView, "立即领取")
        assertTrue(waitFor(10000) { shown<OpenResultDialog>() != null })
        // Claiming credits exactly that amount on the server, and the locally stored user then
        // reaches the same figure.
        assertEquals(coins.toInt(), Backend.server.user(uuid).withdrawable_coins)
        assertTrue(waitFor { prefs.userBean!!.user!!.withdrawable_coins == coins.toInt() })
    }

    @Test
    fun resumeRefreshesTheUserOnEveryTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The server value changes only after setup, so 4321 can reach the three tabs only through
        // the pause and resume refresh.
        Backend.server.user(uuid).withdrawable_coins = 4321
        main.pause().resume() // the user leaves and comes back
        val frags = main.get().supportFragmentManager.fragments
        assertTrue(waitFor {
            frags.filterIsInstance<RedPacketFragment>()[0].mvdb.txtTopMoney.text == "4321" &&
                frags.filterIsInstance<VideoFragment>()[0].mvdb.txtTopMoney.text == "4321" &&
                frags.filterIsInstance<MineFragment>()[0].mvdb.txtWithdrawalBalance.text == "4321"
        })
        assertEquals(4321, prefs.userBean!!.user!!.withdrawable_coins)
    }

    @Test
    fun announcementsShowAtStart() {
        App.start()
        assertTrue(waitFor { shown<AnnouncementDialog>() != null })
        assertTrue(shown<AnnouncementDialog>()!!.content.startsWith("欢迎使用！"))
    }

    @Test
    fun refusedUploadClearsTheLedgerWithTheServersMessage() {
        val main = App.start()
        // Start-up itself records ads, so the ledger has entries to upload.
        assertTrue(ledger().isNotEmpty())
        // With every ad type disabled the server refuses the upload. Its message 暂无奖励 is toasted,
        // the ledger is emptied, and no bag dialog opens.
        Backend.server.adTypes.forEach { it.status = "disabled" }
        try {
            openBag(main)
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "暂无奖励" })
            assertEquals(listOf<String>(), ledger())
            assertEquals(null, shown<OpenMainRedDialog>())
        } finally {
            Backend.server.adTypes.forEach { it.status = "enabled" }
        }
    }
}
