/*
 * Drives the video tab of the started main screen against the test backend: it sets the user's
 * withdrawable coins on the server, moves the home pager to page 1, checks the header, taps six
 * videos, and then reads the ad records stored in SharePreferencesUtil. Only records added after a
 * count taken before the taps are compared, so records written while signing in or starting the
 * app do not affect the assertions.
 */
package com.example.advertisinglibrary.fragment

import android.widget.TextView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.App
import testsupport.Backend

/** J18: the video tab after the start. */
@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {
    @Test
    fun feedRewardsEverySixthPageThenInterstitialAndHeaderWithdraws() {
        val uuid = Backend.signIn().user!!.uuid!!
        // Set on the server before App.start, so the header's first fetch already returns 25000.
        Backend.server.user(uuid).withdrawable_coins = 25000
        val main = App.start()
        main.mvdb.vpHomePager.currentItem = 1
        val view = main.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single().requireView()
        // Baseline size: records() drops this many entries, leaving only those added by the taps
        // below.
        val before = SharePreferencesUtil.getInstance().getAdPostTypeBean().list.size
        assertTrue(Backend.waitFor { view.findViewById<TextView>(R.id.txt_top_money).text == "25000" })
        assertEquals("会员ID：$uuid", view.findViewById<TextView>(R.id.tv_id).text)
        // Without this, the main screen's interstitial interval may not have passed, and no
        // "主界面插屏" record would follow the reward video.
        App.passInterstitialInterval()
        repeat(6) { App.tap(view, "短视频") }
        // the 7th video (page 6) brings the one reward video, whose record an interstitial's follows
        val records = { SharePreferencesUtil.getInstance().getAdPostTypeBean().list.drop(before).map { it.display_address } }
        // The result of waitFor is not asserted here; the assertion two lines below repeats the
        // check, so a timeout fails there.
        Backend.waitFor(8000) { "主界面插屏" in records().dropWhile { it != "红包页激励视频" } }
        assertEquals(1, records().count { it == "红包页激励视频" })
        assertTrue("主界面插屏" in records().dropWhile { it != "红包页激励视频" })
        view.findViewById<TextView>(R.id.txt_withdrawal).performClick()
        App.opened(WithdrawActivity::class.java)
    }
}
