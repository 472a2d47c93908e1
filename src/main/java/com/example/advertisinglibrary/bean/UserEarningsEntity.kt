/*
 * Serializable holder for an invite count kept as an Int, plus earnings and withdrawable amounts
 * kept as nullable strings.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class UserEarningsEntity :Serializable {
    var invites = 0
    var earnings: String? = null
    var withdrawable : String?= null

    override fun toString(): String {
        return "UserEarningsEntity(invites=$invites, earnings=$earnings, withdrawable=$withdrawable)"
    }
}
