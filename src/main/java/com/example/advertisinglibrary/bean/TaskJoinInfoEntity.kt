/*
 * isJoin defaults to 0, so a bean that was never filled in counts as not joined.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 任务参与状态，isJoin 为 1 时可打开任务详情
 */
class TaskJoinInfoEntity : Serializable {
    var isJoin: Int = 0

    override fun toString(): String {
        return "TaskJoinInfoEntity(isJoin=$isJoin)"
    }
}
