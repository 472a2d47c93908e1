/*
 * Holds an id, a coin amount, and coin amounts before and after a reward, all as nullable strings
 * that start null.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class UserwalletactivesBean:Serializable {
    var iD: String? = null
    var coins: String? = null
    var beforeRewardCoins: String? = null
    var afterRewardCoins: String? = null

    override fun toString(): String {
        return "UserwalletactivesBean(iD=$iD, coins=$coins, beforeRewardCoins=$beforeRewardCoins, afterRewardCoins=$afterRewardCoins)"
    }
}
