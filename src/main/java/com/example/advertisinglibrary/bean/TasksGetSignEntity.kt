/*
 * Mutable, serializable set of string values for requesting tasks, including a sign and a
 * timestamp; every field starts null until the caller fills it.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class TasksGetSignEntity:Serializable {
    var orderType : String? = null
    var pageNum : String? = null
    var pageSize : String? = null
    var sdkChannelId : String? = null
    var sdkUserId : String? = null
    var sdkVersion : String? = null
    var sign : String? = null
    var isApply: String? = null
    var timestamp: String? = null
    /**
     * Optional list of task ids, where null is a different state from an empty list.
     */
    var limitTaskIds: List<String>? = null

    override fun toString(): String {
        return "TasksGetSignEntity(orderType=$orderType, pageNum=$pageNum, pageSize=$pageSize, sdkChannelId=$sdkChannelId, sdkUserId=$sdkUserId, sdkVersion=$sdkVersion, sign=$sign, isApply=$isApply, timestamp=$timestamp, limitTaskIds=$limitTaskIds)"
    }
}
