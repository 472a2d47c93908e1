package com.example.advertisinglibrary

import android.content.Context

import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.util.LogUtils

/**
 * Uncaught-exception handler of the process: the exception is logged and recorded through
 * BurialPointUtil, then passed on to the handler that was in place before init.
 */
class CrashExceptionHandler private constructor() : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * context is the application context; the handler itself needs nothing from it.
     */
    fun init(context: Context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LogUtils.e("CrashExceptionHandler", "未捕获异常：" + android.util.Log.getStackTraceString(throwable))
        try {
            BurialPointUtil.exceptionEvent(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CrashExceptionHandler {
            return CrashExceptionHandler()
        }
    }
}
