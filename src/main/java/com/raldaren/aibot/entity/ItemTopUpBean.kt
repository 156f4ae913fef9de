/*
 * Describes one top-up option, with new and old prices as doubles.
 */
package com.raldaren.aibot.entity

data class ItemTopUpBean(
    var type: Int?,
    var new_money: Double?,
    var old_money: Double?,
    var desc: String?,
    var end_time: Long?,
)
