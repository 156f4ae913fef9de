/*
 * Wraps only an order's payment status, nullable like Data itself.
 */
package com.raldaren.aibot.entity

import com.raldaren.aibot.network.BaseBean

data class OrdersInfoBean(var data: Data? = null) : BaseBean() {

    data class Data(
        // 支付状态
        var status: Int?
    )
}
