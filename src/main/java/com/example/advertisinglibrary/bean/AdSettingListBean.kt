/*
 * One ad slot setting. value carries the slot id, and adtype holds the slot's type with its
 * intervals; the rate and status stay strings.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 广告位配置，position 为广告位标识（openscene、interrupt、stream、stimulate、banner、shorts），value 为广告位id
 */
class AdSettingListBean : Serializable {
    var id: Int = 0
    var adtype_id: Int = 0
    var value: String? = null
    var status: String? = null
    /**
     * reward_rate is a string, so a caller must parse it before doing any arithmetic with it.
     */
    var reward_rate: String? = null
    var position: String? = null
    var adtype: AdTypeBean? = null

    override fun toString(): String {
        return "AdSettingListBean(id=$id, adtype_id=$adtype_id, value=$value, status=$status, reward_rate=$reward_rate, position=$position, adtype=$adtype)"
    }
}
