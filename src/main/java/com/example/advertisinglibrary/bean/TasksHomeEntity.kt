/*
 * Mutable, serializable holder for task home data: two NewPeopleBean sections, banner entries and
 * classification entries, all nullable and starting null.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable
import java.util.ArrayList

class TasksHomeEntity:Serializable {
    var newPeople: NewPeopleBean? = null
    var settlement: NewPeopleBean? = null
    var taskBanner :ArrayList<TaskBannerBean>? = null
    var taskclassify : ArrayList<TaskClassifyBean>? = null
    /**
     * The settlement field is left out of this string.
     */
    override fun toString(): String {
        return "TasksHomeEntity(newPeople=$newPeople, taskBanner=$taskBanner, taskclassify=$taskclassify)"
    }


}
