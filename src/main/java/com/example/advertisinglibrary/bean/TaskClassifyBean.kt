/*
 * A task category with a name and a value. isSelect starts false for every new instance.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 任务分类，isSelect 为本地的选中状态
 */
class TaskClassifyBean : Serializable {
    var name: String? = null
    var value: String? = null
    var isSelect: Boolean = false

    override fun toString(): String {
        return "TaskClassifyBean(name=$name, value=$value, isSelect=$isSelect)"
    }
}
