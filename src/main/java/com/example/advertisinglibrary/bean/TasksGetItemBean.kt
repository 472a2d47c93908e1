package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * Counters default to 0 and strings to null, so missing keys read as zero rather than failing.
 */
class TasksGetItemBean : Serializable {
    var projectName //String  项目名称  String  “1”
            : String? = null
    var rewardNum //int 任务奖励数量 int  xxx
            = 0

    /**
     * A decimal string such as "0.05". Parse it before combining with rewardNum.
     */
    var rewardPrice //String  每个任务奖励  String  “0.05”
            : String? = null
    var rewardPriceUnit //int 任务奖励货币  int  xxx
            = 0
    /**
     * Long, so the full int64 task ID range fits.
     */
    var taskId //int64 任务ID int64 xxx
            : Long = 0
    var taskTitle //String  任务标题  String  “1”
            : String? = null
    var taskTypeStr //String  任务类型  String  “1”
            : String? = null
    var completedNum //int   已提交审核数  int   xxx
            = 0
    var appliedNum //int   已被抢任务数  int   xxx
            = 0

    var remainNum //int 任务剩余数量   int xxx
            = 0

    override fun toString(): String {
        return "TasksGetItemBean(" +
                "appliedNum=$appliedNum, completedNum=$completedNum, projectName=$projectName, " +
                "remainNum=$remainNum, rewardNum=$rewardNum, rewardPrice=$rewardPrice, " +
                "rewardPriceUnit=$rewardPriceUnit, taskId=$taskId, taskTitle=$taskTitle, " +
                "taskTypeStr=$taskTypeStr)"
    }
}
