/*
 * Times each request around chain.proceed and logs the method, URL, response code and elapsed
 * milliseconds; an exception from proceed passes through without a log line.
 */
package com.raldaren.aibot.network

import com.raldaren.aibot.utils.log

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 类说明：打印请求地址、结果码与耗时
 */
class HttpLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        log("${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start}ms)")
        return response
    }
}
