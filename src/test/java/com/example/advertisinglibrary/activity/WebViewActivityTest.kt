package com.example.advertisinglibrary.activity

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Backend

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun pageLoadsAndTheJsBridgeAnswersOnlyItsOwnOrigin() {
        val user = Backend.signIn().user!!
        val url = Backend.server.settings.agreement
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("title", "用户协议").putExtra("httpUrl", url)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(screen.mvdb.webView)
        assertEquals("用户协议", screen.mvdb.topTitle.txtTopTitle.text.toString())
        assertEquals(url, web.lastLoadedUrl)

        web.webViewClient.onPageStarted(screen.mvdb.webView, url.replace("agreement", "privacy"), null)
        assertEquals(user.dip, screen.getPassword())
        assertEquals(user.phone, screen.getMyUserToken())

        web.webViewClient.onPageStarted(screen.mvdb.webView, "https://elsewhere.example/agreement.html", null)
        assertEquals("", screen.getPassword())
        web.webViewClient.onPageStarted(screen.mvdb.webView, "http://127.0.0.1:1/agreement.html", null)
        assertEquals("", screen.getPassword())
    }
}
