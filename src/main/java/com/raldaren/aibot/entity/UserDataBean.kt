/*
 * Models a user-profile response as a nullable Data payload holding account, VIP, login,
 * registration and location fields.
 */
package com.raldaren.aibot.entity

import com.raldaren.aibot.network.BaseBean

/**
 * data defaults to null, so callers must handle a response that carries no user payload.
 */
data class UserDataBean(
    var data: Data? = null
) :BaseBean() {
    /**
     * Every field has a non-null default, so Data() can be built with no arguments, giving empty
     * strings and zeros; unlike ShareInfoBean.Data, none of these fields is declared nullable.
     */
    data class Data(
        var device_id: String = "",
        var nick: String = "",
        var mobile: String = "",
        var svip: Int = 0,
        var ad_type: Int = 0,
        var vip_day: Int = 0,
        var status: Int = 0,
        var os: Int = 0,
        var sex: Int = 0,
        var pic: String = "",
        var online_time: Long = 0,
        var vip_level: Int = 0,
        var end_time: Long = 0,
        var id: Int = 0,
        var password: String = "",
        var channel: String = "",
        var login_ip: String = "",
        var login_time: Long = 0,
        var reg_ip: String = "",
        var reg_time: Long = 0,
        var svip_end_time: Long = 0,
        var version: String = "",
        var appid: Int = 0,
        var logout_time: Long = 0,
        var audit_time: Long = 0,
        var is_pay: Int = 0,
        var province: String = "",
        var city: String = "",
        var user_sign: String = "",
        var ocr_num: Int = 0
    )


}
