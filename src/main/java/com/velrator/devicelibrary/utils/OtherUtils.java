package com.velrator.devicelibrary.utils;

import android.provider.Settings;

import com.example.advertisinglibrary.AdLibApplication;

/**
 * Device readings that need no Context from the caller: the application context is used.
 */
public class OtherUtils {

    /**
     * Screen brightness as the system setting holds it (0 to 255), or 0 when it can't be read.
     */
    public static int getBrightness() {
        return Settings.System.getInt(AdLibApplication.Companion.getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
    }
}
