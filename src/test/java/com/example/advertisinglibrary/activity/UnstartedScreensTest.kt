/*
 * Opens five screens in turn for a signed-in user: the ad-ledger TextActivity,
 * TeamScreeningActivity, WebAdActivity, GoInviteDialog and VideoOpenRedDialog. A plain
 * AppCompatActivity is the host for starting the web page and for both dialogs. Each check
 * confirms only that its screen shows its first content.
 */
package com.example.advertisinglibrary.activity

import androidx.appcompat.app.AppCompatActivity
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.dialog.GoInviteDialog
import com.example.advertisinglibrary.dialog.VideoOpenRedDialog
import com.example.advertisinglibrary.util.RewardsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Backend
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class UnstartedScreensTest {
    /** The screens nothing starts (J46-J48, J50b, J50c) open when started: the ad-ledger page, team screening, the web page, two dialogs. */
    @Test
    fun screensNothingStartsOpen() {
        val user = Backend.signIn().user!!
        // A banner ad record with display address 测试位 is added so the ledger page has an entry to
        // print.
        RewardsUtil.addGoldNumber(250000, RewardsConfig.adBanner, "测试位")
        val ledger = Robolectric.buildActivity(TextActivity::class.java).setup().get()
        assertTrue(ledger.mvdb.tvShowContent.text.contains("display_address=测试位"))

        val team = Robolectric.buildActivity(TeamScreeningActivity::class.java).setup().get()
        // The team screen shows its title and the user's own uuid as 会员ID.
        assertTrue(Screen.texts(team.window.decorView).containsAll(listOf("团队筛选", "会员ID：${user.uuid}")))

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // startWebActivity is called on the host, and the intent it started builds the
        // WebAdActivity, which must load service_url.
        WebAdActivity.startWebActivity(host, "客服", Backend.server.settings.service_url)
        val web = Robolectric.buildActivity(WebAdActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(Backend.server.settings.service_url, shadowOf(web.mvdb.webView).lastLoadedUrl)

        // The listeners do nothing. The only check is that the QR image for the invite url
        // appears.
        GoInviteDialog(host, "http://127.0.0.1/invite?pid=1", object : GoInviteDialog.onItemClickListener {
            override fun shareItemClick() {}
            override fun saveItemClick(bitmap: android.graphics.Bitmap?) {}
        }).apply { show(); assertTrue(Backend.waitFor { findViewById<android.widget.ImageView>(R.id.img_qr).drawable != null }) }
        // The video red-packet dialog only has to be showing after show().
        VideoOpenRedDialog(host, 100, object : VideoOpenRedDialog.onItemClickListener {
            override fun closeCallBack() {}
            override fun openItemClickListener() {}
        }).apply { show(); assertTrue(isShowing) }
    }
}
