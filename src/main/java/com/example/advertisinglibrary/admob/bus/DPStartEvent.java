/*
 * Bus event that carries one public success flag, set at construction.
 */
package com.example.advertisinglibrary.admob.bus;

public class DPStartEvent extends BusEvent {

    public boolean isSuccess;

    public DPStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
