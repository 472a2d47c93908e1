/*
 * Looks up the verification entry for a channel identifier by a linear scan of a fixed list, which
 * holds one entry pairing a channel number with a package name.
 */
package com.cydelia.jushangtou.activity

import com.example.advertisinglibrary.bean.AppVerifyEntity

object AppConfig {
    /*
     * 渠道号
     */
    fun getAppVerifyEntity(channelIdentification: String): AppVerifyEntity? {
        for (appVerifyEntity in arrayVerifyList) {
            if (channelIdentification == appVerifyEntity.channelIdentification) {
                return appVerifyEntity
            }
        }
        // Unmatched identifiers return null, so callers must handle a missing entry.
        return null
    }

    var arrayVerifyList = arrayListOf(
        AppVerifyEntity.getInstance(
            "10005",//渠道号
            "com.cydelia.color"//包名
        ),
    )
}
