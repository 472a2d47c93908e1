/*
 * Callback contract for objects that receive BusEvent instances through onBusEvent.
 */
package com.example.advertisinglibrary.admob.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
