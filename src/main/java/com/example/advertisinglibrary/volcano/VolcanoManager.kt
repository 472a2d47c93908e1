/*
 * Forwards initialisation, scene reports and token reads to a single registered VolcanoInterface,
 * and gates each call on LibraryConfig.isEnableHuoShan. registerVolcano must run while the flag is
 * on, or the interface is never stored. Calls made before registration are dropped silently.
 */
package com.example.advertisinglibrary.volcano

import android.content.Context
import com.example.advertisinglibrary.LibraryConfig

class VolcanoManager {
    private var volcanoInterface: VolcanoInterface? = null
    fun registerVolcano(volInterface: VolcanoInterface) {
        if (!LibraryConfig.isEnableHuoShan) {
            return
        }
        volcanoInterface = volInterface
    }

    fun initVolcano(
        context: Context,
        appid: String,
        license: String,
        chan: String,
        callback: (String) -> Unit
    ) {
        // The flag is read on every call, so turning it off later stops forwarding but leaves the
        // stored interface in place.
        if (!LibraryConfig.isEnableHuoShan) {
            return
        }
        volcanoInterface?.initVolcano(context, appid, license, chan, callback)
    }

    fun reportMessage(sceneName: String) {
        if (LibraryConfig.isEnableHuoShan) {
            volcanoInterface?.reportMessage(sceneName)
        }
    }

    // Returns the volcano token, or an empty string when disabled or no interface is registered.
    fun getVolcanoToken(): String? {
        // Only the delegating branch can return null; the two guarded branches never do.
        return if (!LibraryConfig.isEnableHuoShan) {
            ""
        } else if (volcanoInterface == null) {
            ""
        } else { volcanoInterface?.getVolcanoToken() }
    }

    /**
     * The shared instance is created eagerly when the companion object initialises.
     */
    companion object {
        fun getInstance(): VolcanoManager
            = INSTANCE
        /**
         * Being a var, reassigning it changes what getInstance() returns afterwards.
         */
        var INSTANCE = VolcanoManager()
    }
}
