package com.velrator.devicelibrary;

import com.velrator.devicelibrary.data.BatteryStatusData;

/**
 * Device state shared inside the process. BatteryBroadcastReceiver replaces the battery snapshot
 * on every battery-changed broadcast; it stays null until the first one arrives.
 */
public class UtilsApp {

    public static BatteryStatusData batteryStatusData;
}
