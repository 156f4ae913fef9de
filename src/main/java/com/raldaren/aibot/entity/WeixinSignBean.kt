/*
 * Carries eight nullable string fields with no defaults; packageValue and mypackage are separate
 * properties.
 */
package com.raldaren.aibot.entity

data class WeixinSignBean(
    var appid: String?,
    var noncestr: String?,
    var packageValue: String?,
    var mypackage: String?,
    var partnerid: String?,
    var prepayid: String?,
    var timestamp: String?,
    var sign: String?,
)
