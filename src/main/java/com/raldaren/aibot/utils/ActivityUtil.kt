/*
 * Shared list of activities that callers add and remove; adding the same activity twice stores it
 * twice, and each remove drops only its first entry.
 */
package com.raldaren.aibot.utils

import android.app.Activity

/**
 * 存活的activity列表
 */
object ActivityUtil {

    val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }
}
