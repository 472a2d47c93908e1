/*
 * Serializable record of eleven fields. The four integers (id, user_id, user_withdraw_id, coins)
 * start at zero, and the seven strings start as null. toString prints every field in declaration
 * order.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class IncomeExpenditureEntity : Serializable {
    var id = 0
    var user_id = 0
    var user_withdraw_id = 0
    var wallet_type: String? = null
    var action: String? = null
    var coins = 0
    var status: String? = null
    var changed_at: String? = null
    var status_lable: String? = null
    var withdraw_lable: String? = null
    var source: String? = null

    override fun toString(): String {
        return "IncomeExpenditureEntity(id=$id, user_id=$user_id, user_withdraw_id=$user_withdraw_id, wallet_type=$wallet_type, action=$action, coins=$coins, status=$status, changed_at=$changed_at, status_lable=$status_lable, withdraw_lable=$withdraw_lable, source=$source)"
    }
}
