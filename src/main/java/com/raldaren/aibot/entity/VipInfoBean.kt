/*
 * Pairs two nullable strings, qq and wx; neither has a default value.
 */
package com.raldaren.aibot.entity

data class VipInfoBean(
    var qq: String?,
    var wx: String?,
)
