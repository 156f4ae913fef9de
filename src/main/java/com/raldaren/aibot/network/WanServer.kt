/*
 * Holder for the shared ApiService; api is first built by NetService.create() and can be
 * reassigned.
 */
package com.raldaren.aibot.network

/**
 * 接口实例，切换域名后重新创建
 */
object WanServer {
    var api: ApiService = NetService.create()
}
