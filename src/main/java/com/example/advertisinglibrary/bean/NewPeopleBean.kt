/*
 * One entry on the task home page: a title, a file path and a URL, all nullable strings.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 任务首页的图文入口（新手教程、结算公告）
 */
class NewPeopleBean : Serializable {
    var title: String? = null
    var filepath: String? = null
    var url: String? = null

    override fun toString(): String {
        return "NewPeopleBean(title=$title, filepath=$filepath, url=$url)"
    }
}
