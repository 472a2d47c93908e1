/*
 * Serializable holder of three nullable strings and a pending integer that starts at zero;
 * toString lists every field.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class GroupSummaryEntity : Serializable {
    var total: String? = null
    var withdrawable: String? = null
    var pending = 0
    var outcomes: String? = null

    override fun toString(): String {
        return "GroupSummaryEntity(total=$total, withdrawable=$withdrawable, pending=$pending, outcomes=$outcomes)"
    }
}
