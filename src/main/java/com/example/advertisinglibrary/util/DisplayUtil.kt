package com.example.advertisinglibrary.util

import android.content.Context
import android.content.res.Resources

object DisplayUtil {

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * dp to px, rounded. A null context uses the system density.
     */
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
