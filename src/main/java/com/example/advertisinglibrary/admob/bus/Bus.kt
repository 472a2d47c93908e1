/*
 * A single shared instance keeps its listeners in a copy-on-write list, so delivery can iterate
 * safely while listeners are added or removed. Events sent from other threads are posted to the
 * main looper.
 */
package com.example.advertisinglibrary.admob.bus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 进程内事件总线。监听器按引用登记和移除，事件在主线程分发。
 */
class Bus private constructor() {

    private val listeners = CopyOnWriteArrayList<(BusEvent) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addListener(listener: (BusEvent) -> Unit) {
        // addIfAbsent ignores a second registration of the same lambda, so it runs once per event.
        // Removing it needs that same reference.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: (BusEvent) -> Unit) {
        listeners.remove(listener)
    }

    fun sendEvent(event: BusEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread, delivery is synchronous and finishes before sendEvent returns.
            listeners.forEach { it(event) }
        } else {
            mainHandler.post { listeners.forEach { it(event) } }
        }
    }

    companion object {
        private val instance = Bus()

        @JvmStatic
        fun getInstance(): Bus {
            return instance
        }
    }
}
