/*
 * Formats the current system clock time as a year/month/day hours:minutes:seconds string, with a
 * new formatter built on each call.
 */
package com.example.advertisinglibrary.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    fun getTime(): String {
        val time = System.currentTimeMillis()
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)
        return sdf.format(date)
    }
}
