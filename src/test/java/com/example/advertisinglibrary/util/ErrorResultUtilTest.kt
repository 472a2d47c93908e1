/*
 * Triggers the server's error codes through real screens and ErrorResultUtil: an expired token on
 * MainActivity, a banned account at launch, a direct 456 call with no stored user, and a captcha
 * challenge. isFirstInit is set before each test, marking the user as having agreed, so launch
 * reaches the main screen. Results are read from toasts, started intents,
 * ErrorResultUtil.devErrorDialog and HttpRequest's header map.
 */
package com.example.advertisinglibrary.util

import android.view.View
import android.widget.TextView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.CustomerServiceActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.yang.http.HttpRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testsupport.App.launch
import testsupport.App.opened
import testsupport.App.started
import testsupport.Backend

/** The server's error codes as the screens meet them: 401 (J8), 456/ban (J9), 567 (J4); 420 (J3) in MainActivityTest. */
@RunWith(RobolectricTestRunner::class)
class ErrorResultUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePreferencesUtil.getInstance()
    private val server = Backend.server

    @Before
    fun agreed() {
        prefs.isFirstInit = true
    }

    @Test
    fun expiredSessionToastsAndOpensLogin() {
        val user = Backend.signIn()
        // Replaces the stored token, so MainActivity's first authenticated request is refused;
        // that leads to the toast and to LoginActivity.
        user.access_token = "expired"
        prefs.putUserBean(user)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Backend.waitFor { ShadowToast.getTextOfLatestToast() == "会员已失效，请重新登录" })
        started(LoginActivity::class.java)
        assertTrue(main.isFinishing)
    }

    @Test
    fun bannedUserSeesTheNoticeWhoseButtonReachesCustomerService() {
        // Signs in once to get the uuid and bans it, then signs in again so the stored session
        // belongs to the banned user.
        server.ban(Backend.signIn("banned").user!!.uuid)
        Backend.signIn("banned")
        launch()
        opened(MainActivity::class.java)
        val dialog = ErrorResultUtil.devErrorDialog!!
        assertTrue(dialog.isShowing)
        assertEquals("你已被封禁", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // The dialog's confirm button opens the server's service_url in WebViewActivity.
        assertEquals(server.settings.service_url, started(WebViewActivity::class.java).getStringExtra("httpUrl"))
    }

    @Test
    fun banNoticeAlsoShowsWhenTheStoredSignInHoldsNoUser() {
        val bean = Backend.signIn()
        // With user null in the stored bean, the 456 call below must still show the dialog.
        bean.user = null
        prefs.putUserBean(bean)
        val screen = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        // Called directly with code 456 rather than through a server request.
        ErrorResultUtil.errorResultToast(screen, ErrorEntity.getInstance(456, "你已被封禁"))
        ErrorResultUtil.devErrorDialog!!.apply { assertTrue(isShowing) }.dismiss()
    }

    @Test
    fun captchaChallengeAddsTheCaptchaHeaders() {
        server.settings.is_risked_enabled = 1
        server.captchaRequired = true
        // try/finally resets the server's flags even when an assertion fails, since Backend.server
        // outlives this test.
        try {
            Backend.signIn()
            launch()
            opened(MainActivity::class.java)
            // W-PTK appears only once the captcha challenge has been handled; W-LTNUM must then be
            // non-empty.
            assertTrue(Backend.waitFor { HttpRequest.getHeader()["W-PTK"] != null })
            assertTrue(HttpRequest.getHeader()["W-LTNUM"]!!.isNotEmpty())
        } finally {
            server.settings.is_risked_enabled = 0
            server.captchaRequired = false
        }
    }
}
