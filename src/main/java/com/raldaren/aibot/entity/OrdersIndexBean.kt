/*
 * Carries one order summary whose fields are all nullable; price is a String while pay_money is a
 * Double.
 */
package com.raldaren.aibot.entity

import com.raldaren.aibot.network.BaseBean

data class OrdersIndexBean(var data: Data? = null) : BaseBean() {

    data class Data(
        var order_type: Int?,
        var rid: String?,
        var pay_money: Double?,
        var pay_status: Int?,
        var create_time: Long?,
        var is_report: Int?,
        var price: String?
    )
}
