package com.example.advertisinglibrary.bean

import java.io.Serializable

class TaskBannerBean : Serializable {
    /**
     * name : 首页
     * isInner : 是否站内 0 否 1是
     * taskId : 任务ID
     * type : 类型 1图标 2公告
     */
    var iD = 0
    var name: String? = null
    var filepath: String? = null
    var url: String? = null
    /**
     * 0 means no and 1 means yes, so a missing key reads as not in-site.
     */
    var isInner = 0
    var taskId: String? = null
    /**
     * 1 means icon and 2 means notice. The default of 0 matches neither.
     */
    var type = 0

    override fun toString(): String {
        return "TaskBannerBean(" +
                "iD=$iD, name=$name, filepath=$filepath, url=$url, " +
                "isInner=$isInner, taskId=$taskId, type=$type)"
    }
}
