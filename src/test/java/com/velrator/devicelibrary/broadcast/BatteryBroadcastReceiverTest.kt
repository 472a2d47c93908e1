/*
 * Registers a BatteryBroadcastReceiver on the test application and sends one
 * ACTION_BATTERY_CHANGED intent with status, health, plug, level and temperature extras. It then
 * runs the main looper, so the receiver has run before UtilsApp.batteryStatusData is read.
 */
package com.velrator.devicelibrary.broadcast

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.velrator.devicelibrary.UtilsApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class BatteryBroadcastReceiverTest {
    /** A battery-changed broadcast fills UtilsApp's battery status with the receiver's codes. */
    @Test
    fun batteryBroadcastFillsTheStatus() {
        val app = RuntimeEnvironment.getApplication()
        app.registerReceiver(BatteryBroadcastReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315))
        // Robolectric delivers the broadcast through the main looper; without idle, the status
        // would be read before the receiver ran.
        shadowOf(Looper.getMainLooper()).idle()
        val s = UtilsApp.batteryStatusData
        // Android's BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD and BATTERY_PLUGGED_USB are each
        // 2, so the first three fields keep the codes as sent; level 80 and temperature 315 pass
        // through unchanged.
        assertEquals(listOf(2, 2, 2, 80, 315), listOf(s.is_charging, s.battery_health, s.charge_type, s.battery_pct, s.battery_temperature))
    }
}
