/*
 * Holds an account's id, nickname, membership state with its end time, and a list of top-up
 * options, all nullable inside Data.
 */
package com.raldaren.aibot.entity

import com.raldaren.aibot.network.BaseBean

data class AuthIndexBean(var data: Data? = null) : BaseBean() {

    data class Data(
        var id: Long?,
        var nick_name: String?,
        var is_vip: Int?,
        var end_time: Long?,    // 会员到期时间
        var vip_times: String?,
        var data_info: MutableList<ItemTopUpBean>?               // 充值列表
    )
}
