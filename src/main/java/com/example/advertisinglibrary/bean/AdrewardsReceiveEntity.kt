/*
 * Holds the butie and coins amounts of a received ad reward, as nullable strings.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class AdrewardsReceiveEntity : Serializable {
    var butie: String? = null
    var coins: String? = null

    override fun toString(): String {
        return "AdrewardsReceiveEntity(butie=$butie, coins=$coins)"
    }

}
