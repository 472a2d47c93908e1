/*
 * Turns each battery-changed broadcast into a BatteryStatusData snapshot and stores it in the
 * static UtilsApp.batteryStatusData, replacing the previous one. Charging status, health and plug
 * source are remapped from BatteryManager constants into the receiver's own numeric codes. Level
 * and temperature are copied raw, and the current screen brightness from OtherUtils is added. Any
 * other action is ignored and nothing is stored.
 */
package com.velrator.devicelibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.velrator.devicelibrary.UtilsApp;
import com.velrator.devicelibrary.data.BatteryStatusData;
import com.velrator.devicelibrary.utils.OtherUtils;

public class BatteryBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each code keeps its default of 0 when a value matches no case in its switch.
        int status = 0;
        int health = 0;
        int plugged = -1;
        int charge_type = 0;
        int battery_pct = 0;
        int battery_health = 0;
        int battery_temperature = 0;
        int is_charging = 0;
        // The object is built for every broadcast but published only for battery changes.
        BatteryStatusData batteryStatusData = new BatteryStatusData();
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Maps unknown to 1, charging to 2, discharging to 3, not charging to 4 and full to 5;
            // a missing extra defaults to unknown, giving 1.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    is_charging = 2;
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    is_charging = 3;
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    is_charging = 4;
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    is_charging = 5;
                    break;
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    is_charging = 1;
                    break;
            }

            health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    BatteryManager.BATTERY_HEALTH_UNKNOWN);
            // Maps unknown to 1, good to 2, overheat to 3, dead to 4 and over-voltage to 5; other
            // health values such as cold stay 0.
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    battery_health = 2;
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    battery_health = 3;
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    battery_health = 4;
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    battery_health = 5;
                    break;
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    battery_health = 1;
                    break;
            }

            // AC gives 1, USB 2 and wireless 4; unplugged (0), a missing extra, or a value
            // matching no single case leaves charge_type at 0.
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            switch (plugged) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    charge_type = 1;
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    charge_type = 2;
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    charge_type = 4;
                    break;
            }
            // The raw EXTRA_LEVEL value, stored without dividing by EXTRA_SCALE.
            battery_pct = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Battery temperature is reported in tenths of a degree Celsius, so 315 means 31.5 °C.
            battery_temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            batteryStatusData.charge_type = charge_type;
            batteryStatusData.battery_pct = battery_pct;
            batteryStatusData.battery_temperature = battery_temperature;
            batteryStatusData.is_charging = is_charging;
            batteryStatusData.battery_health = battery_health;
            batteryStatusData.screen_brightness = OtherUtils.getBrightness();
            // The whole object is replaced in one assignment, so readers see either the old
            // snapshot or the new one.
            UtilsApp.batteryStatusData = batteryStatusData;

        }
    }
}
