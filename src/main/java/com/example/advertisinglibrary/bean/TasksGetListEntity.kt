/*
 * Mutable, serializable holder for one page of task items, with paging counters, a ratio and a
 * unit.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable
import java.util.ArrayList

class TasksGetListEntity:Serializable {
    var hasData = 0
    var pageNum = 0
    var pageSize = 0
    var ratio = 0.0
    var unit : String? = null
    /**
     * Starts as an empty list rather than null, so callers can iterate it directly.
     */
    var list : ArrayList<TasksGetItemBean> = ArrayList<TasksGetItemBean>()

    override fun toString(): String {
        return "TasksGetListEntity(hasData=$hasData, pageNum=$pageNum, pageSize=$pageSize, ratio=$ratio, unit=$unit, list=$list)"
    }
}
