/*
 * Opens TaskWallActivity on a chosen page and passes the user id and a task id along.
 */
package com.example.advertisinglibrary.moneytask

import android.content.Context
import com.example.taskwall.TaskWallActivity

/**
 * 任务墙页面入口，userId 为任务墙的用户标识
 */
object MoneyTaskUtil {

    fun showTaskDetail(context: Context, userId: String, taskId: Long) {
        TaskWallActivity.start(context, TaskWallActivity.PAGE_TASK_DETAIL, userId, taskId)
    }

    fun showMine(context: Context, userId: String) {
        // The pages that are not about one task pass 0L as the task id.
        TaskWallActivity.start(context, TaskWallActivity.PAGE_MINE, userId, 0L)
    }

    fun showRankingList(context: Context, userId: String) {
        TaskWallActivity.start(context, TaskWallActivity.PAGE_RANKING_LIST, userId, 0L)
    }
}
