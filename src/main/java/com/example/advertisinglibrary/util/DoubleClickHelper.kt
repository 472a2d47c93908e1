package com.example.advertisinglibrary.util

object DoubleClickHelper {

    // 两次点击的最大间隔
    private const val duration = 1500L
    private var lastClickTime: Long = 0

    /**
     * True when this call comes within 1.5 s of the previous one, e.g. the second press of Back.
     */
    @JvmStatic
    fun isOnDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isDouble = currentTime - lastClickTime in 0..duration
        lastClickTime = currentTime
        return isDouble
    }
}
