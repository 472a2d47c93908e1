/*
 * Shows a URL passed in the Intent inside a WebView, with a title bar, and makes the back key step
 * through page history before leaving the screen. The activity registers itself as the JavaScript
 * object "android", and its two methods return fields of the user stored in SharePreferencesUtil.
 * Those methods answer only while the origin of the page last reported by MyWebViewClient equals
 * the origin of the starting URL. For that reason startOrigin is set in initView before webInit
 * starts the load. Both origins are volatile because WebView calls JavaScript interface methods on
 * a background thread, while page callbacks run on the main thread.
 */
package com.example.advertisinglibrary.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityWebAdViewBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils

class WebAdActivity : BaseMVVMActivity<ActivityWebAdViewBinding, HttpViewModel>() {

    companion object {

        /**
         * A null httpUrl is read back as an empty string in initView, which then closes the screen
         * at once.
         */
        fun startWebActivity(activity: Activity, title: String, httpUrl: String?) {
            val intent = Intent(activity, WebAdActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("httpUrl", httpUrl)
            activity.startActivity(intent)
        }

    }

    private var webTitle = ""
    private var httpUrl = ""

    /**
     * This is the origin of the URL the screen was opened with, and it is fixed once in initView.
     */
    @Volatile
    private var startOrigin: String? = null

    /**
     * This is the origin of the page being loaded or shown, rewritten by both onPageStarted and
     * onPageFinished.
     */
    @Volatile
    private var pageOrigin: String? = null

    private fun originOf(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return null
        val host = uri.host ?: return null
        return "$scheme://$host:${uri.port}"
    }

    /**
     * Returns false when either origin is unknown; otherwise the two origin strings are compared
     * ignoring case.
     */
    private fun isPageOriginAllowed(): Boolean {
        val current = pageOrigin ?: return false
        val start = startOrigin ?: return false
        return current.equals(start, ignoreCase = true)
    }

    override fun getLayoutId() = R.layout.activity_web_ad_view

    override fun initView(savedInstanceState: Bundle?) {
        webTitle = intent.getStringExtra("title") ?: ""
        httpUrl = intent.getStringExtra("httpUrl") ?: ""
        // The return keeps the rest of the setup from running on an activity that is already going
        // back.
        if (httpUrl.isNullOrEmpty()) {
            ToastUtils.show("网址为空")
            onBackPressed()
            return
        }
        mVDB.topTitle.txtTopTitle.text = webTitle
        mVDB.topTitle.imageReturn.setOnClickListener {
            onBackPressed()
        }
        LogUtils.e("网络地址： httpUlr ==================== = $httpUrl")
        // This must run before webInit, because the load started there sends page callbacks that
        // are compared against it.
        startOrigin = originOf(httpUrl)
        webInit()
    }

    private fun webInit() {
        mVDB.webView.settings.blockNetworkImage = false
        mVDB.webView.settings.javaScriptEnabled = true
        mVDB.webView.settings.domStorageEnabled = true
        mVDB.webView.settings.databaseEnabled = true
        mVDB.webView.settings.useWideViewPort = true
        mVDB.webView.settings.loadWithOverviewMode = true
        mVDB.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //允许混合加载图片，不加载http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mVDB.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        mVDB.webView.settings.savePassword = false
        mVDB.webView.settings.allowFileAccess = false
        // The object is added before loadUrl so it is already present on the first page loaded.
        mVDB.webView.addJavascriptInterface(this, "android")
        LogUtils.e("网络地址： httpUlr = $httpUrl")
        mVDB.webView.loadUrl(httpUrl)
        mVDB.webView.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
            }

            /**
             * 处理JavaScript Console信息
             * @param consoleMessage consoleMessage
             */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                LogUtils.e(
                    javaClass.simpleName,
                    consoleMessage?.message().toString()
                )
                // Returning true marks the message as handled after it has been logged here.
                return true
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                Toast.makeText(this@WebAdActivity, message, Toast.LENGTH_SHORT).show()
                // Confirming right away lets the page script continue past its alert, and the
                // toast takes the place of a dialog.
                result?.confirm()
                return true
            }
        }
        mVDB.webView.webViewClient = MyWebViewClient()
        mVDB.webView.requestFocus()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(mVDB.webView, true)
        }
    }

    @JavascriptInterface fun getMyUserToken(): String {
        LogUtils.e("JS修改方法名", "getMyUserToken")
        // If the stored user is null, the safe call gives null and toString turns it into the text
        // "null".
        if (!isPageOriginAllowed()) return ""
        val userBean = SharePreferencesUtil.getInstance().userBean
            ?: return ""
        val user = userBean.user
        return user?.phone.toString()
    }

    @JavascriptInterface fun getPassword(): String {
        LogUtils.e("JS修改方法名", "getPassword")
        if (!isPageOriginAllowed()) return ""
        val userBean = SharePreferencesUtil.getInstance().userBean
            ?: return ""
        val user = userBean.user
        // Uses the same checks as getMyUserToken but returns the user's dip field.
        return user?.dip.toString()
    }

    private inner class MyWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            // Updating the origin at page start means that, after navigating or redirecting to
            // another host, the interface methods return "" before the new page finishes loading.
            pageOrigin = originOf(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            pageOrigin = originOf(url)
            super.onPageFinished(view, url)
            LogUtils.e(
                "JS修改方法名", "onPageFinished 标题 == ${view.title}"
            )
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            webView: WebView?, webResourceRequest: WebResourceRequest?
        ): Boolean {
            LogUtils.e(
                "shouldOverrideUrlLoading  request == " + webResourceRequest?.url
            )
            // Every request URL is loaded into this same WebView and marked handled, so a link
            // stays in this screen instead of being passed to another app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webResourceRequest?.url?.apply {
                    webView?.loadUrl(toString())
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(webView, webResourceRequest)
        }

        override fun onReceivedSslError(
            webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?
        ) {
            LogUtils.e(
                "onReceivedSslError sslErrorHandler = [" + sslErrorHandler + "], sslError = ["
                        + sslError + "]"
            )
            // the default implementation cancels the load
            super.onReceivedSslError(webView, sslErrorHandler, sslError)
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the WebView has history, the back key moves back one page. Only when there is no
        // history does the key close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mVDB.webView.canGoBack()) {
            mVDB.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

}
