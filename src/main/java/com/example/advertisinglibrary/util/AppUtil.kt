/*
 * Static helpers: a same-day check on epoch-millisecond strings, a plain-text clipboard copy and a
 * check for an installed package.
 */
package com.example.advertisinglibrary.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import java.util.Calendar

object AppUtil {

    /**
     * True when two epoch-millisecond strings fall on the same calendar day in the device time
     * zone.
     */
    @JvmStatic
    fun isSameDate(ms1: String, ms2: String): Boolean {
        val calendar1 = Calendar.getInstance()
        // toLong() throws NumberFormatException for non-numeric or empty text.
        calendar1.timeInMillis = ms1.toLong()
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = ms2.toLong()
        // The check compares year and day of year. For example, 23:59 on 31 Dec 2023 and 00:01 on
        // 1 Jan 2024 have equal DAY_OF_YEAR values 365 and 1 only by coincidence of neither; they
        // differ, so the result is false.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun copyClipboard(context: Context, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is "text", and the new clip replaces the current primary clip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * Whether the WeChat app (package com.tencent.mm) is installed.
     */
    @JvmStatic
    fun isWeixinApplication(context: Context): Boolean {
        // On Android 11 and later this list contains only the packages visible to this app under
        // its manifest's package-visibility rules.
        val packageInfos = context.packageManager.getInstalledPackages(0)
        for (packageInfo in packageInfos) {
            if ("com.tencent.mm" == packageInfo.packageName) {
                return true
            }
        }
        return false
    }
}
