/*
 * Debounces clicks: one timestamp is shared by every view passed to click, so an accepted click on
 * any view blocks all of them for the next 300 ms.
 */
package com.example.advertisinglibrary.util

import android.view.View

object ClickGuard {

    //两次点击按钮之间的点击间隔不能少于300毫秒
    private const val duration = 300
    private var lastClickTime: Long = 0

    fun click(view: View, onClickListener: View.OnClickListener?) {
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A negative gap means the system clock moved back, and the click is then accepted.
            if (currentTime - lastClickTime > duration || currentTime - lastClickTime < 0) {
                lastClickTime = currentTime
                onClickListener?.onClick(view)
            }
        }
    }
}
