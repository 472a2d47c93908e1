package com.example.advertisinglibrary.util

import android.app.Activity

/**
 * The activities alive in the process, in start order. The base activity adds each one in
 * onCreate and removes it in onDestroy.
 */
class ActivityStackManager {
    private val activityList: MutableList<Activity> = ArrayList()

    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * Finishes every registered activity, newest first, and empties the list.
     */
    fun finishAllActivities() {
        for (activity in activityList.reversed()) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activityList.clear()
    }

    companion object {
        @Volatile
        private var sInstance: ActivityStackManager? = null

        @JvmStatic
        fun getInstance(): ActivityStackManager {
            return sInstance ?: synchronized(ActivityStackManager::class.java) {
                return sInstance ?: ActivityStackManager().also { sInstance = it }
            }
        }
    }
}
