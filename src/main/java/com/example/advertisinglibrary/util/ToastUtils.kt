package com.example.advertisinglibrary.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.example.advertisinglibrary.AdLibApplication

/**
 * Short toasts on the application context. Calls from other threads are posted to the main
 * thread; a null or empty text shows nothing.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AdLibApplication.context, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(AdLibApplication.context, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(resId: Int) {
        show(AdLibApplication.context.getString(resId))
    }
}
