/*
 * One page of settlement records; total, page and pageSize are strings, and list stays null until
 * set.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class SettlementNoticeEntity : Serializable {

    var total: String? = null
    var page: String? = null
    var pageSize: String? = null
    var list: ArrayList<SettlementItemBean>? = null

    override fun toString(): String {
        return "SettlementNoticeEntity(total=$total, page=$page, pageSize=$pageSize, list=$list)"
    }

}
