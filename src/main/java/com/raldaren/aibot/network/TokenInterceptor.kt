/*
 * Adds the stored token as a token header, replacing any existing one; when the token is null or
 * empty, the request goes on unchanged.
 */
package com.raldaren.aibot.network

import com.raldaren.aibot.utils.HawkUtil

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 类说明：已登录时请求头带上token
 */
class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = HawkUtil.getToken()
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("token", token).build())
    }
}
