/*
 * Checks WebViewActivity and WebAdActivity through Robolectric's ShadowWebView by calling the
 * WebViewClient and WebChromeClient each screen installs. On WebViewActivity, the password and
 * user-token getters return the user's dip and phone after a page starts on the agreement's own
 * origin, and return empty for another host or port. On both screens, tapped links are loaded in
 * the same view, JavaScript alerts get an answer, and cookies are accepted. Two helpers build a
 * tapped main-frame GET request and report whether an alert's JsResult was completed.
 */
package com.example.advertisinglibrary.activity

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // title sets the top bar text, and httpUrl is the page loaded first.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("title", "用户协议").putExtra("httpUrl", url)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(screen.mvdb.webView)
        assertEquals("用户协议", screen.mvdb.topTitle.txtTopTitle.text.toString())
        assertEquals(url, web.lastLoadedUrl)

        // Only the path changes from agreement to privacy, so this still counts as the page's own
        // origin and the user's values are exposed.
        web.webViewClient.onPageStarted(screen.mvdb.webView, url.replace("agreement", "privacy"), null)
        assertEquals(user.dip, screen.getPassword())
        assertEquals(user.phone, screen.getMyUserToken())

        // An unrelated host leaves the password empty.
        web.webViewClient.onPageStarted(screen.mvdb.webView, "https://elsewhere.example/agreement.html", null)
        assertEquals("", screen.getPassword())
        web.webViewClient.onPageStarted(screen.mvdb.webView, "http://127.0.0.1:1/agreement.html", null)
        assertEquals("", screen.getPassword())

        val privacy = url.replace("agreement", "privacy")
        // Returning true means the client handled the link itself by loading it into the same
        // view, as lastLoadedUrl shows.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(screen.mvdb.webView, link(privacy)))
        assertEquals(privacy, web.lastLoadedUrl)
        assertTrue("an alert is answered", alertAnswered(web))
        assertTrue(CookieManager.getInstance().acceptCookie())
    }

    @Test
    fun adPageFollowsLinksOnceAnswersAlertsAndLoadsNoHttpScripts() {
        val url = Backend.server.settings.service_url
        val intent = Intent(RuntimeEnvironment.getApplication(), WebAdActivity::class.java).putExtra("httpUrl", url)
        val screen = Robolectric.buildActivity(WebAdActivity::class.java, intent).setup().get()
        val web = shadowOf(screen.mvdb.webView)
        // WebAdActivity sets mixed content to compatibility mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, screen.mvdb.webView.settings.mixedContentMode)
        assertTrue("the link is not loaded a second time", web.webViewClient.shouldOverrideUrlLoading(screen.mvdb.webView, link(url + "?p=2")))
        assertEquals(url + "?p=2", web.lastLoadedUrl)
        assertTrue(alertAnswered(web))
        assertTrue(CookieManager.getInstance().acceptCookie())
    }

    private fun alertAnswered(web: org.robolectric.shadows.ShadowWebView): Boolean {
        var answered = false
        // The receiver passed as JsResult sets answered when the client confirms or cancels the
        // alert.
        web.webChromeClient!!.onJsAlert(null, null, "hi", JsResult { answered = true })
        return answered
    }

    /**
     * A tapped main-frame GET with no redirect and no headers, as following a link on the page
     * would produce.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
