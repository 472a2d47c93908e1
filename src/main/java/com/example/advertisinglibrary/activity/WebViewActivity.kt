/*
 * Shows one web page in a WebView, opened through startWebActivity, which passes a title and an
 * address as intent extras. initView reads those extras and sets up the top bar. webInit then
 * configures the WebView, loads the address and installs the chrome and page clients.
 * MyWebViewClient records each page's address in currentPageUrl, and the two JavaScript-callable
 * methods compare that address with httpUrl before reading the stored user entity. The back key,
 * the back arrow and onBackPressed all step back through the WebView history before leaving the
 * activity.
 */
package com.example.advertisinglibrary.activity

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
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.databinding.ActivityWebViewBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils

class WebViewActivity : BaseMVVMActivity<ActivityWebViewBinding, HttpViewModel>() {
    private var webTitle: String = ""
    private var httpUrl: String = ""
    /**
     * Written by the page client callbacks and read by the JavaScript interface calls, which
     * WebView runs on a background thread, so the field is volatile.
     */
    @Volatile
    private var currentPageUrl: String? = null

    companion object {
        /**
         * httpUrl may be null here; initView turns a missing address into an empty string and
         * closes the activity.
         */
        fun startWebActivity(activity: Activity, title: String, httpUrl: String?) {
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("httpUrl", httpUrl)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int? = R.layout.activity_web_view

    override fun initView(savedInstanceState: Bundle?) {
        webTitle = intent.getStringExtra("title") ?: ""
        httpUrl = intent.getStringExtra("httpUrl") ?: ""
        // With no history in the WebView yet, onBackPressed falls through to the default and
        // closes the activity, and the return skips webInit.
        if (httpUrl.isEmpty()) {
            ToastUtils.show("网址为空")
            onBackPressed()
            return
        }
        mVDB.topTitle.txtTopTitle.setText(webTitle)
        mVDB.topTitle.imageReturn.setOnClickListener {
            if (mVDB.webView.canGoBack()) {
                mVDB.webView.goBack()
            } else {
                onBackPressed()
            }
        }
        LogUtils.e("网络地址： httpUlr ==================== = $httpUrl")
        webInit()
    }

    private fun webInit() {
        mVDB.webView.settings.setBlockNetworkImage(false) //解决图片不显示
        mVDB.webView.settings.setJavaScriptEnabled(true)
        mVDB.webView.settings.setDomStorageEnabled(true)
        mVDB.webView.settings.setDatabaseEnabled(true)
        mVDB.webView.settings.setUseWideViewPort(true)
        mVDB.webView.settings.setLoadWithOverviewMode(true)
        mVDB.webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android 5.0以上的处理
            mVDB.webView.settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE) // 接受https和http混合模式
        }
        mVDB.webView.settings.setSavePassword(false)
        mVDB.webView.settings.setAllowFileAccess(false) //禁用file协议
        // Lets page script call getMyUserToken and getPassword through the "android" object, for
        // example window.android.getPassword(); only methods marked @JavascriptInterface are
        // reachable.
        mVDB.webView.addJavascriptInterface(this, "android")
        LogUtils.e("网络地址： httpUlr = $httpUrl")
        mVDB.webView.loadUrl(httpUrl)
        mVDB.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                LogUtils.e(javaClass.simpleName, consoleMessage?.message().toString())
                // Returning true marks the message as handled once it has been logged.
                return true
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                Toast.makeText(this@WebViewActivity, message, Toast.LENGTH_SHORT).show()
                // No dialog is shown, so the result is confirmed at once to let the page's alert
                // call return; returning true suppresses the default dialog.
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

    private fun isPageFromHttpUrl(): Boolean {
        val page = Uri.parse(currentPageUrl ?: return false)
        val base = Uri.parse(httpUrl)
        val pageHost = page.host ?: return false
        return page.scheme != null && page.scheme.equals(base.scheme, ignoreCase = true) &&
                pageHost.equals(base.host, ignoreCase = true) && page.port == base.port
    }

    @JavascriptInterface
    fun getMyUserToken(): String {
        LogUtils.e("JS修改方法名", "getMyUserToken")
        // An empty string comes back for any page outside httpUrl's origin and when no user entity
        // is stored.
        if (!isPageFromHttpUrl()) return ""
        var userBean: UserDataEntity? = SharePreferencesUtil.getInstance().userBean
        if (userBean == null) return ""
        var user: UserLoginEntity? = userBean.user
        // The template turns a null user or phone into the text "null" rather than an empty
        // string.
        return "${user?.phone}"
    }

    @JavascriptInterface
    fun getPassword(): String {
        LogUtils.e("JS修改方法名", "getPassword")
        if (!isPageFromHttpUrl()) return ""
        var userBean: UserDataEntity? = SharePreferencesUtil.getInstance().userBean
        if (userBean == null) return ""
        var user: UserLoginEntity? = userBean.user
        // As above, a null user or dip yields the text "null".
        return "${user?.dip}"
    }

    private inner class MyWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The address is recorded at start as well as at finish, so JavaScript calls made
            // during a load are checked against the new page rather than the previous one.
            currentPageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {   //页面加载完成
            currentPageUrl = url
            super.onPageFinished(view, url)
            LogUtils.e("JS修改方法名", "onPageFinished 标题 == " + view.title)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            LogUtils.e("shouldOverrideUrlLoading  request == ${request?.url}")
            // Every request that carries a URL is loaded in this same WebView and reported as
            // handled. Only a null URL reaches the default handling.
            request?.url?.apply {
                view?.loadUrl(toString())
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            LogUtils.e("onReceivedSslError sslErrorHandler = [" + handler + "], sslError = [" + error + "]")
            // the default implementation cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error)
        }
    }

    //监听返回按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The key is consumed only when the WebView has history; otherwise the activity handles it
        // normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mVDB.webView.canGoBack()) {
            mVDB.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The title bar's arrow and initView's empty-address path also end here, so leaving the
     * activity always waits until the WebView history is used up.
     */
    override fun onBackPressed() {
        if (mVDB.webView.canGoBack()) {
            mVDB.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
