/*
 * Configures the ad SDK using the site id as the app id, then starts it. The outcome of start is
 * passed to an optional caller callback and logged on both success and failure.
 */
package com.example.advertisinglibrary.playlet

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.advertisinglibrary.util.LogUtils

object CsjAdHolder {
    private const val TAG = "短剧"

    /**
     * A null or empty siteId returns before any SDK call, so the callback is never invoked.
     * Otherwise the SDK is configured by init before start is called, and start's result reaches
     * the caller through the wrapper below.
     */
    fun init(siteId: String?, application: Application, debug: Boolean, callback: TTAdSdk.Callback?) {
        if (siteId.isNullOrEmpty()) {
            return
        }

        val build = TTAdConfig.Builder()
            .appId(siteId)
            .titleBarTheme(1)
            .allowShowNotify(true)
            .supportMultiProcess(true)
            .useMediation(true)
            .debug(debug)
            .build()
        TTAdSdk.init(application, build)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                callback?.success()
                LogUtils.e("$TAG init successsuccesssuccess ")
            }

            override fun fail(code: Int, msg: String?) {
                callback?.fail(code, msg)
                LogUtils.e("$TAG aysnc init fail, code = $code msg = $msg")
            }
        })
    }
}
