/*
 * Robolectric tests that launch the start-up screen against the backend in Backend.server and
 * check what follows: the consent dialog and its links, the configuration requests, the failure
 * toasts, the update dialog and apk install, the risk token header, the splash ad and invite
 * links. The server settings and the preferences live longer than one test. For that reason each
 * test that changes a setting puts it back in finally, and the setup resets consent and sign-in
 * before every test.
 */
package com.cydelia.jushangtou.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.DownActivity
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.dialog.VersionUpdateDialog
import com.example.advertisinglibrary.playlet.DJXHolder
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.yang.http.HttpRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.App.launch
import testsupport.App.opened
import testsupport.Backend

/** The start-up jobs, from the launcher activity against the stand-in server (J1-J6). */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePreferencesUtil.getInstance()
    private val server = Backend.server

    /**
     * Before each test, consent is marked as given and no user is stored, so a launch leads to
     * login instead of the consent dialog or the main screen.
     */
    @Before
    fun agreedWithoutLogin() {
        prefs.isFirstInit = true
        prefs.putBoolean("app_user_login", false)
        prefs.putUserBean(null)
        SpConfig.isSplashActivity = true
    }

    @Test
    fun firstLaunchAsksForConsentOnceAndDecliningCloses() {
        // A false flag brings the consent dialog back; declining finishes the activity and keeps
        // the flag false.
        prefs.isFirstInit = false
        val declined = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(declined.isFinishing)
        assertFalse(prefs.isFirstInit)

        // The flag stayed false, so the second launch shows the dialog again.
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.tv_message)
        (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.forEach { it.onClick(message) }
        val pages = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.className == WebViewActivity::class.java.name }
            .map { it.getStringExtra("httpUrl") }.toSet()
        assertEquals(setOf(server.settings.agreement, server.settings.privicy), pages)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(prefs.isFirstInit)
        opened(LoginActivity::class.java)
    }

    @Test
    fun configurationChainStoresRatesAndSettings() {
        // The server's string id is expected to arrive as the int DJXHolder.FREE_SET, here 3; both
        // are reset in finally.
        server.settings.short_episode_id = "3"
        try {
            launch()
            opened(LoginActivity::class.java)
            assertEquals(server.settings.service_url, prefs.settingEntity.service_url)
            assertEquals("0.5", RewardsUtil.getAdTypesEntity("openscene")!!.getReward_rate())
            assertEquals(server.settings.agreement, SpConfig.AGREEMENT_URL)
            assertEquals(3, DJXHolder.FREE_SET)
        } finally {
            server.settings.short_episode_id = "0"
            DJXHolder.FREE_SET = 0
        }
    }

    @Test
    fun failedRequestShowsItsToastAndStays() {
        // The failure toast must appear. Then a waitFor whose condition never holds lets 1.5 s
        // pass, after which the screen must neither have finished nor started another activity.
        Backend.networkDown {
            val splash = launch()
            assertTrue(Backend.waitFor { ShadowToast.getTextOfLatestToast() == "请求太快了，请休息下~~" })
            Backend.waitFor(1500) { false }
            assertFalse(splash.isFinishing)
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun outdatedVersionDownloadsAndInstallsTheApk() {
        // A higher server app_code should make start-up offer the update dialog with app_version
        // shown as the new version.
        server.settings.app_code = 111
        server.settings.app_version = "1.2.0"
        try {
            launch()
            assertTrue(Backend.waitFor { ShadowDialog.getLatestDialog() is VersionUpdateDialog })
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("1.2.0", dialog.findViewById<TextView>(R.id.tv_new_version).text.toString())
            // The storage permissions are granted up front so that confirming opens DownActivity
            // directly.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            dialog.findViewById<View>(R.id.tv_confirm).performClick()
            val down = opened(DownActivity::class.java)
            assertTrue(Backend.waitFor { down.isFinishing })
            // When the download ends, the bar shows 100 and DownActivity starts the installer with
            // the apk's content uri and the package-archive type.
            assertEquals(100, down.getMVDB().progressDown.progress)
            val install = shadowOf(down).nextStartedActivity
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("content://com.cydelia.jushangtou.fileprovider/down_apk/app.apk", install.data.toString())
        } finally {
            server.settings.app_code = 110
            server.settings.app_version = "1.1.0"
        }
    }

    @Test
    fun missingDownloadUrlGivesTheToastInsteadOfTheDialog() {
        // The url is kept so finally can restore it. A newer version with an empty download url
        // must give the failure toast, and no update dialog may appear.
        val url = server.settings.invites.download_app_url
        server.settings.app_code = 111
        server.settings.invites.download_app_url = ""
        try {
            launch()
            assertTrue(Backend.waitFor { ShadowToast.getTextOfLatestToast() == "获取服务器版本失败，请重新启动" })
            assertFalse(ShadowDialog.getLatestDialog() is VersionUpdateDialog)
        } finally {
            server.settings.app_code = 110
            server.settings.invites.download_app_url = url
        }
    }

    @Test
    fun riskControlTokenReachesTheHeaders() {
        // With both server flags on, start-up must leave a non-empty W-DEV-TOKEN among
        // HttpRequest's default headers. Because they outlive the test, finally resets the flags
        // and both LibraryConfig switches.
        server.settings.is_volc_enabled = 1
        server.settings.is_risked_enabled = 1
        try {
            launch()
            opened(LoginActivity::class.java)
            assertTrue(HttpRequest.getHeader()["W-DEV-TOKEN"]!!.isNotEmpty())
        } finally {
            server.settings.is_volc_enabled = 0
            server.settings.is_risked_enabled = 0
            LibraryConfig.ENABLE_HUOSHAN = "0"
            LibraryConfig.ENABLE_JIYAN = "0"
        }
    }

    @Test
    fun splashAdShowsEarnsAndLeadsOn() {
        // With the stored ad list empty, the single entry afterwards is the one this launch
        // recorded.
        prefs.clearAllAdBeanList()
        val splash = launch() as SplashActivity
        // The ad has loaded once the splash container holds a child view.
        assertTrue(Backend.waitFor { splash.getMVDB().llSplash.childCount > 0 })
        assertEquals("开屏广告", prefs.adPostTypeBean.list.single().display_address)
        opened(LoginActivity::class.java)
        // After login opens, no further activity may start within 5 s, so the splash leads on only
        // once.
        assertFalse("the target opens once", Backend.waitFor(5000) { shadowOf(app).nextStartedActivity != null })
    }

    @Test
    fun returnFromBackgroundShowsTheSplashAdAgain() {
        // Stopping and restarting a signed-in MainActivity, as on a return from the background,
        // should open the splash again.
        Backend.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().stop()
        main.start()
        val splash = opened(SplashActivity::class.java)
        assertTrue(Backend.waitFor { splash.getMVDB().llSplash.childCount > 0 })
        // No postAdTypesResult is held, so this path shows the ad without that request having
        // answered.
        assertEquals(null, splash.getMVM().postAdTypesResult.value)
        opened(MainActivity::class.java)
        // Only one MainActivity may start after the splash ad.
        assertFalse("the main screen opens once", Backend.waitFor(5000) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun inviteLinkStoresTheInviter() {
        prefs.isFirstInit = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The invite link arrives through onNewIntent. Its pid, group and cid parameters are
        // expected in the prefs under pid, group_invite and cid.
        splash.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "invite?pid=99001&group=99001&cid=c7")))
        assertTrue(Backend.waitFor { prefs.getString("cid") == "c7" })
        assertEquals("99001", prefs.getString("pid"))
        assertEquals("99001", prefs.getString("group_invite"))
        // Cleared here because these prefs outlive the test.
        listOf("pid", "group_invite", "cid").forEach { prefs.putString(it, "") }
    }
}
