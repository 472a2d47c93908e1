/*
 * Coins granted for the uploaded ad records; coins is 0 until set.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 上传广告记录后得到的红包金币
 */
class AdrewardsEntity : Serializable {
    var coins: Int = 0

    override fun toString(): String {
        return "AdrewardsEntity(coins=$coins)"
    }
}
