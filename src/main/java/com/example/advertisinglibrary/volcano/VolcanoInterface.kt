package com.example.advertisinglibrary.volcano

import android.content.Context

interface VolcanoInterface {

    fun initVolcano(context: Context, appid: String, license: String, chan: String, callback: (String) -> Unit)

    fun reportMessage(sceneName: String)

    /**
     * A null here is passed straight through by the manager's getVolcanoToken().
     */
    fun getVolcanoToken(): String?

}
