/*
 * Carries an order's payment parameters: ali_data as a raw String and weixin_data as a structured
 * WeixinSignBean, alongside rid, money, pay_mode and url.
 */
package com.raldaren.aibot.entity

import com.raldaren.aibot.network.BaseBean

data class OrdersPayBean(var data: Data? = null) : BaseBean() {

    data class Data(
        var rid: String?,
        var money: Double?,
        var pay_mode: Int?,
        var ali_data: String?,
        var weixin_data: WeixinSignBean?,
        var url: String?
    )
}
