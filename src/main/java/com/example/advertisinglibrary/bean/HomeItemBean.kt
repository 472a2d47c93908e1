/*
 * One downloadable work. id defaults to 0, and the texts and download link stay null until set.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 作品下载列表项
 */
class HomeItemBean : Serializable {
    var id: Int = 0
    var icon: String? = null
    var title: String? = null
    var remark: String? = null
    var down_url: String? = null

    override fun toString(): String {
        return "HomeItemBean(id=$id, icon=$icon, title=$title, remark=$remark, down_url=$down_url)"
    }
}
