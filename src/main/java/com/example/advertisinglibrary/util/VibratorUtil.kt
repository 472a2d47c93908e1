/*
 * Makes a short 50 ms vibration, picking the call that fits the device's API level. It also
 * shortens coin counts into one-decimal strings with a W or Y suffix once they pass thresholds
 * from SpConfig.
 */
package com.example.advertisinglibrary.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.example.advertisinglibrary.config.SpConfig

object VibratorUtil {
    fun onVibrator(context: Context?) {
        if (context == null) return
        // Any exception from getting the service or vibrating is swallowed, so callers never see a
        // failure.
        try {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        50,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(50)
            }
        } catch (e: Exception) {
        }
    }

    fun conversionText(coins: Int): String {
        // Counts not greater than APP_LAKH come back as plain digits. The W branch always divides
        // by 10000, whatever APP_LAKH holds.
        if (coins > SpConfig.APP_LAKH) {
            return if (coins > SpConfig.APP_YI) {
                "${String.format("%.1f", coins / (1.0f * SpConfig.APP_YI))}Y"
            } else {
                "${String.format("%.1f", coins / (1.0f * 10000))}W"
            }
        } else {
            return coins.toString()
        }
    }
}
