/*
 * Holds one income record. Remark, time and points stay nullable strings, and toString prints all
 * three.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 欢钻收入明细
 */
class AccountIncomesItemEntity : Serializable {
    var remark: String? = null
    var updated_at: String? = null
    var points: String? = null

    override fun toString(): String {
        return "AccountIncomesItemEntity(remark=$remark, updated_at=$updated_at, points=$points)"
    }
}
