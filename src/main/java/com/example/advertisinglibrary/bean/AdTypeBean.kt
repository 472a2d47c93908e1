/*
 * The ad type that a slot belongs to. The two intervals bound the gap between interstitials, in
 * seconds.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 广告位所属的广告类型，lowest_interval、highest_interval 为插屏间隔（秒）
 */
class AdTypeBean : Serializable {
    var id: Int = 0
    var name: String? = null
    var position: String? = null
    var status: String? = null
    var reward_rate: String? = null
    /**
     * These are strings, not numbers, so parse both before comparing them; compared as text, "10"
     * sorts before "9".
     */
    var lowest_interval: String? = null
    var highest_interval: String? = null

    override fun toString(): String {
        return "AdTypeBean(id=$id, name=$name, position=$position, status=$status, reward_rate=$reward_rate, lowest_interval=$lowest_interval, highest_interval=$highest_interval)"
    }
}
