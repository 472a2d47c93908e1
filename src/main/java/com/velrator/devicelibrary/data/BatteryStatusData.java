/*
 * A plain holder of one battery reading. Its public int fields are written directly, and toString
 * prints every field as name=value for logs.
 */
package com.velrator.devicelibrary.data;

/**
 * One battery snapshot, with the codes BatteryBroadcastReceiver maps the system values to.
 */
public class BatteryStatusData {

    public int charge_type;
    public int battery_pct;
    public int battery_temperature;
    public int is_charging;
    public int battery_health;
    public int screen_brightness;

    @Override
    public String toString() {
        return "BatteryStatusData{" +
                "charge_type=" + charge_type +
                ", battery_pct=" + battery_pct +
                ", battery_temperature=" + battery_temperature +
                ", is_charging=" + is_charging +
                ", battery_health=" + battery_health +
                ", screen_brightness=" + screen_brightness +
                '}';
    }
}
