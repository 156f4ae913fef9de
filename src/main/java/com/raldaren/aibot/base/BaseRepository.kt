/*
 * Lets repositories decide when cached data is stale.
 */
package com.raldaren.aibot.base

open class BaseRepository {
    private val intervalTime = 1000 * 60 * 60 * 4 //4 hours

    fun shouldUpdate(lastTime: Long?): Boolean {
        // A null lastTime counts as 0, so the result is true; otherwise it is true once more than
        // 14,400,000 ms (four hours) have passed.
        return System.currentTimeMillis() - (lastTime ?: 0) > intervalTime
    }
}
