/*
 * Signs in with WeChat from a clean device. Before each test, the first-run flag, login flag and
 * stored user are cleared, WeChat is registered as installed, the device gets an id, and the
 * WechatHelper singleton is dropped so it is rebuilt. Every tap goes through a helper that first
 * waits out the quick-click guard. One test follows the launcher's dialog through LoginActivity to
 * MainActivity, then checks that a second launch goes straight to Main. The other binds an unknown
 * invite code and expects the server's refusal toast, with the screen kept open and nothing
 * stored.
 */
package com.example.advertisinglibrary.activity

import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.cydelia.jushangtou.wxapi.WXPayEntryActivity
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.wxapi.WechatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration

/** J7: WeChat sign-in through the WeChat stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePreferencesUtil.getInstance()
    private val server = Backend.server

    @Before
    fun newDeviceWithWeChat() {
        // Turns off the first-run state and removes any earlier sign-in, so each test starts as a
        // signed-out user.
        prefs.isFirstInit = false
        prefs.putBoolean("app_user_login", false)
        prefs.putUserBean(null)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // A phone has a device id (getUid's fallback); Robolectric's settings start without one.
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device7")
        // A new process: WechatHelper is made again on this test's Application.
        WechatHelper::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** A tap, after the 300 ms the views' quick-click guard (ClickGuard) needs between taps. */
    private fun tap(view: View) {
        // Both the system clock and the paused main looper's clock move 301 ms, so the tap lands
        // past the 300 ms guard, and main-thread work queued before it runs first.
        Thread.sleep(301)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301))
        view.performClick()
    }

    @Test
    fun weChatSignInFromTheLauncherThenNextLaunchGoesToMain() {
        launch()
        // After launch, the latest dialog must be confirmed with tv_confirm before LoginActivity
        // opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        tap(opened(LoginActivity::class.java).getMVDB().txtWxLogin)
        opened(WXPayEntryActivity::class.java)
        opened(MainActivity::class.java)
        assertTrue(prefs.getBoolean("app_user_login", false))
        // The server user made by this sign-in is found by its openid, and its uuid must be the
        // one stored locally.
        assertEquals(server.users().single { it.openid == "wx_wxauth_diandi_wx_login" }.uuid, prefs.userBean!!.user!!.uuid)

        // The login flag is now set, so a second launch opens MainActivity without the login
        // screen.
        launch()
        opened(MainActivity::class.java)
    }

    @Test
    fun refusedSignInShowsTheServerMessageAndStays() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(login.getMVDB().txtInviteCode)
        val dialog = ShadowDialog.getLatestDialog()
        // The server has no such invite code, so the WeChat sign-in that follows is refused with
        // 邀请码不存在.
        dialog.findViewById<EditText>(R.id.et_invite).setText("404404")
        tap(dialog.findViewById(R.id.tv_bind))
        tap(login.getMVDB().txtWxLogin)
        opened(WXPayEntryActivity::class.java)
        assertTrue(Backend.waitFor { ShadowToast.getTextOfLatestToast() == "邀请码不存在" })
        // A refused sign-in leaves LoginActivity open and stores no user.
        assertFalse(login.isFinishing)
        assertNull(prefs.userBean)
    }
}
