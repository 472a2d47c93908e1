package com.example.advertisinglibrary.util

import android.util.Log

/**
 * Static logger over android.util.Log. Calls without a tag log under TAG. A null message is
 * logged as the text "null".
 */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }
}
