/*
 * Application base that keeps its context for global access and installs MultiDex before startup.
 * In onCreate it sets up the crash handler, the APK download folder and the key used by AESUtils.
 */
package com.example.advertisinglibrary

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.util.AESUtils

import kotlin.properties.Delegates

open class AdLibApplication : Application() {

    var isMainActivityRunning:Boolean=false

    companion object {
        /**
         * Delegates.notNull makes any read before onCreate throw, so instance works only after the
         * application has started.
         */
        var context: Context by Delegates.notNull()
            private set

        // The stored context is the application context, i.e. this application
        @JvmStatic
        val instance: AdLibApplication
            get() = context as AdLibApplication
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        context=applicationContext
        val crashExceptionHandler = CrashExceptionHandler.newInstance()
        crashExceptionHandler.init(applicationContext)
        // The double-bang throws if the external cache directory is unavailable.
        SpConfig.DOWN_APK_PATH = externalCacheDir!!.path + "/down_apk/"
        try {
            // The current AESUtils.key is used to encrypt a fixed input, and the result replaces
            // it; if that throws, a fixed fallback key is set.
            AESUtils.key = AESUtils.encryptCbc(
                    "rU1Hp9fPwB2ru76DrgtP1SBkzs9Y9/+z2kfYsj0jD0k=",
                    AESUtils.key,
                    "7fdd593c623e1625f076c498c21e818c"
            )
        } catch (e: Exception) {
            AESUtils.key = "qebf78XWucK/sGpNS9RM9w=="
        }
    }

}
