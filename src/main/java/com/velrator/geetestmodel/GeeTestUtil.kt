/*
 * GeeTestUtil wraps the GeeTest captcha client and the GeeGuard risk SDK in one singleton whose
 * state comes from initGeeTest. initGeeTest stores the captcha id, the debug flag and the enable
 * flag, and registers GeeGuard only when enabled. Every other entry point checks the enable flag
 * first and, when it is off, calls its callback at once with empty strings. gtVerify builds a
 * captcha client from getGeeConfig and reports a validation token. getGeeToken reads a GeeGuard
 * receipt directly, while getRespondedGeeToken submits one and answers from the SDK callback.
 * Until initGeeTest runs with enabling on, every call yields empty strings.
 */
package com.velrator.geetestmodel

import android.app.Activity
import android.content.Context
import android.util.Log

import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.geetest.core.GeeGuard

/**
 * 极验验证
 */
object GeeTestUtil {
    val TAG = "GeeTestUtil"

    /**
     * Replaced on every gtVerify call, so it holds only the most recently built client.
     */
    private var gtCaptcha4Client: GTCaptcha4Client? = null

    /**
     * 是否打开debug
     */
    private var isDebug = false

    /**
     * 是否启用极验
     */
    private var isEnable = false

    /**
     * 极验id  captchaid
     */
    private var captchaId = ""

    /**
     * 初始化极验
     */
    fun initGeeTest(
        context: Activity,
        captchaid: String,
        grardid: String,
        isDebug: Boolean,
        isenable: Boolean
    ) {
        this.captchaId = captchaid
        this.isDebug = isDebug
        this.isEnable = isenable
        // getGeeToken and getRespondedGeeToken return early unless this flag is set, so they reach
        // GeeGuard only after this registration.
        if (isenable) {
            // 注册极验风控
            GeeGuard.register(context, grardid)
        }
    }

    /**
     * 获取极验 gtValidate
     */
    fun gtVerify(context: Activity, callback: (gtValidate: String) -> Unit) {
        // When disabled, the callback gets an empty token so callers can carry on without
        // verification.
        if (!isEnable) {
            callback("")
            return
        }
        Log.e(TAG, "gtVerify 返回数据 : respondedGeeToken")
        // A new client is built on each call from the id and debug flag stored by initGeeTest.
        gtCaptcha4Client = GTCaptcha4Client.getClient(context).init(captchaId, getGeeConfig())
        // A rejected validation and an SDK failure both reach the caller as the same empty string.
        gtCaptcha4Client?.addOnSuccessListener { success, respondedGeeToken ->
            if (success) {
                callback(respondedGeeToken)
            } else {
                callback("")
            }
        }?.addOnFailureListener {
            Log.e("siam", "error == $it ")
            callback("")
        }?.verifyWithCaptcha()
    }

    /**
     * 获取极验配置项
     */
    fun getGeeConfig(): GTCaptcha4Config {
        // Debug follows initGeeTest, language is Chinese, timeout is 10000, and touching outside
        // the dialog does not cancel it.
        return GTCaptcha4Config.Builder()
                .setDebug(isDebug) // Debug模式
                .setLanguage("zh") // 验证语言
                .setTimeOut(10000) // 网络请求超时
                .setCanceledOnTouchOutside(false) // 验证框旁边是否可以取消
                .build()
    }

    fun getGeeToken(context: Context,callback: (geeToken: String, geeIDTimestamp: String) -> Unit) {
        if (!isEnable) {
            callback("", "")
            return
        }
        // fetchReceipt returns its value directly, so the callback runs before getGeeToken
        // returns; a null receipt gives two empty strings.
        val receipt = GeeGuard.fetchReceipt(context, null)
        Log.e(TAG, "getGeeToken 返回数据 : respondedGeeToken = ${receipt?.respondedGeeToken}   \n" +
                " , geeID = ${receipt?.geeID}" +
                "    \n" +
                ", geeIDTimestamp = ${receipt?.geeIDTimestamp}" +
                "   , \n" +
                " originalResponse = ${receipt?.originalResponse}, " +
                " \n" +
                " appID = ${receipt?.appID} \n" +
                " geeToken = ${receipt?.geeToken} \n"
        )
        if (receipt != null){
            callback(receipt.geeToken,receipt.geeIDTimestamp)
        }else{
            callback("", "")
        }
    }

    /**
     * 获取数据
     */
    fun getRespondedGeeToken(context: Context, callback: (respondedGeeToken: String, geeIDTimestamp: String) -> Unit) {
        if (!isEnable) {
            callback("", "")
            return
        }
        // The result arrives in the SDK callback and the status code is ignored; null or empty
        // fields become empty strings.
        GeeGuard.submitReceipt(context, null) { code, receipt ->
            val respondedGeeToken =
                if (receipt.respondedGeeToken.isNullOrEmpty()) "" else receipt.respondedGeeToken
            val geeIDTimestamp =
                if (receipt.geeIDTimestamp.isNullOrEmpty()) "" else receipt.geeIDTimestamp
            callback(respondedGeeToken, geeIDTimestamp)
        }
    }
}
