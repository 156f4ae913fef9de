/*
 * Resolves the server domain and fetches a device token, using blocking Retrofit calls under a
 * lock on this view model. getDomainInfo writes the domain into AppConstant and NetService and
 * recreates WanServer.api. getNewToken calls through WanServer.api, so it reaches whichever server
 * the last getDomainInfo call configured. Both methods catch all exceptions: the domain lookup
 * falls back to a fixed address, and the token lookup returns an empty string.
 */
package com.raldaren.aibot.viewmodel

import com.raldaren.aibot.activity.SplashActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel
import com.raldaren.aibot.network.ApiService
import com.raldaren.aibot.network.NetService
import com.raldaren.aibot.network.WanServer
import com.raldaren.aibot.repository.MainRepository
import org.json.JSONObject

class SplashViewModel (activity: SplashActivity) :
    BaseRepositoryViewModel<MainRepository>(
        activity.application,
        MainRepository()
    ) {


    fun getDomainInfo() {
        // Locking on this stops the two methods from overlapping on one instance, so a token
        // request cannot run while WanServer.api is being replaced.
        synchronized(this) {
            try {
                val response = NetService.getDomainRetrofit().create(
                    ApiService::class.java
                ).getDomainUrl("1", "1").execute()
                val body = response.body()
                // A null body is turned into an exception so that it takes the fallback path in
                // the catch block.
                if (body == null) throw NullPointerException()
                else {
                    val responseStr: String = body.string()
                    val domain = JSONObject(responseStr).optString("url")
                        .toString()
                    // An empty or missing url field leaves every setting unchanged, and no
                    // fallback is applied.
                    if (domain.isNotEmpty()) {
                        AppConstant.BASE_URL = domain
                        AppConstant.CHAT_VIEW = domain
                        AppConstant.PAY_PAGE = domain
                        // The base URL is set before setNewRetrofit is called, and WanServer.api
                        // is then built from getRetrofit.
                        NetService.BASE_URL = domain
                        NetService.setNewRetrofit()
                        WanServer.api = NetService.getRetrofit().create(ApiService::class.java)
                    }
                }
            } catch (e: Exception) {
                // Fall back to the default server when the domain lookup fails
                AppConstant.BASE_URL = "https://api.example/"
                AppConstant.CHAT_VIEW = "https://api.example/"
                AppConstant.PAY_PAGE = "https://api.example/"
                NetService.BASE_URL = "https://api.example/"
                NetService.setNewRetrofit()
                WanServer.api = NetService.getRetrofit().create(ApiService::class.java)
                e.printStackTrace()

            }
        }
    }


    fun getNewToken(): String {
        synchronized(this) {
            var token: String = ""
            try {

                val response = WanServer.api.deviceLogin2().execute()
                val body = response.body()
                if (body == null) throw NullPointerException()
                else {
                    val responseStr: String = body.string()
                    val jsonObj = JSONObject(responseStr)
                    if (jsonObj.optInt("code") == AppConstant.SUCCESS) {
                        val data = jsonObj.optString("data")
                        // The data field holds nested JSON as a string. If it is missing,
                        // optString gives an empty string, JSONObject throws, and the catch leaves
                        // token empty.
                        token = JSONObject(data).optString("token")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return token
        }
    }
}
