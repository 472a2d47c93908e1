/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel: 10 dp at density
 * 2.75 gives 27.5 + 0.5, so 28.
 */
package com.example.advertisinglibrary.widget.colorfulprogressbar;

import android.content.Context;

/**
 * 下载进度条的尺寸换算
 */
public class DisplayDownUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
