/*
 * Exposes suspending calls that pass their arguments unchanged to WanServer.api and return its
 * result directly. They cover version data, user info, an appearance report, and order creation,
 * lookup and payment. Each must run inside a coroutine, and none catches errors, so a failed api
 * call reaches the caller.
 */
package com.raldaren.aibot.repository

import com.raldaren.aibot.base.BaseRepository
import com.raldaren.aibot.entity.OrdersIndexBean
import com.raldaren.aibot.entity.OrdersInfoBean
import com.raldaren.aibot.entity.OrdersPayBean
import com.raldaren.aibot.entity.UserDataBean
import com.raldaren.aibot.entity.VersionIndexBean
import com.raldaren.aibot.network.BaseBean
import com.raldaren.aibot.network.WanServer

class WebViewRepository : BaseRepository() {

    suspend fun getUpdateData(): VersionIndexBean {
        return WanServer.api.postVersionIndex()
    }

    suspend fun getUserInfo(): UserDataBean {
        return WanServer.api.getUserInfo()
    }

    suspend fun postAppAppear(type: String, price: String): BaseBean {
        return WanServer.api.appAppear(type, price)
    }

    /**
     * The id goes to postOrdersCreate, so this call creates an order and returns an
     * OrdersIndexBean.
     */
    suspend fun postOrdersIndex(id: Int): OrdersIndexBean {
        return WanServer.api.postOrdersCreate(id)
    }

    suspend fun postOrdersInfo(order_no: String): OrdersInfoBean {
        return WanServer.api.postOrdersInfo(order_no)
    }

    suspend fun postOrdersPay(order_no: String, payMode: Int): OrdersPayBean {
        return WanServer.api.postOrdersPay(order_no, payMode)
    }
}
