package com.velrator.volcanomodel

import android.content.Context

import com.volcengine.mobsecBiz.metasec.ml.MSConfig
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils

object VolcanoUtil {

    /**
     * Set by initVolcano; reportMessage and getVolcanoToken look the manager up by this id, so
     * init must run first.
     */
    var appID: String = ""
    var licenseStr: String = ""
    var channel: String = ""

    /**
     * 初始化火山引擎
     * @param appid appid
     * @param license license
     */
    fun initVolcano(
        context: Context,
        appid: String,
        license: String,
        chan: String,
        callback: (token: String) -> Unit) {
        this.appID = appid
        this.licenseStr = license
        this.channel = chan

        val config = MSConfig.Builder(appID, licenseStr, 99999)
            .setChannel(channel)
            .addDataObserver { token -> callback(token) }
            .build()

        // The manager must be initialised before initToken is called with the same appID.
        MSManagerUtils.init(context, config)
        MSManagerUtils.initToken(appID)
    }

    /**
     * 行为校验
     */
    fun reportMessage(sceneName: String) {
        MSManagerUtils.get(appID).report(sceneName)
    }

    /**
     * 获取火山token
     */
    fun getVolcanoToken():String {
        return MSManagerUtils.get(appID).token
    }
}
