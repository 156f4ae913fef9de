/*
 * Declares the Retrofit HTTP endpoints: suspend methods return parsed response beans, while
 * getDomainUrl and deviceLogin2 return raw Call objects the caller runs.
 */
package com.raldaren.aibot.network

import com.raldaren.aibot.entity.OrdersIndexBean
import com.raldaren.aibot.entity.OrdersInfoBean
import com.raldaren.aibot.entity.OrdersPayBean
import com.raldaren.aibot.entity.UserDataBean
import com.raldaren.aibot.entity.VersionIndexBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * When price keeps its empty default, Retrofit still sends it, as price= with no value.
     */
    @GET("/baidu/appAppear")
    suspend fun appAppear(@Query("type") type: String, @Query("price") price: String = ""): BaseBean

    /**
     * Not suspend: the caller must execute or enqueue the Call and read the raw body itself.
     */
    @GET("/")
    fun getDomainUrl(@Query("project") project: String, @Query("appid") appid: String): Call<ResponseBody>

    @POST("/device/login")
    fun deviceLogin2(): Call<ResponseBody>

    @GET("/version/index")
    suspend fun postVersionIndex(): VersionIndexBean

    @GET("/member/ini")
    suspend fun getUserInfo(): UserDataBean

    @GET("/order/status")
    suspend fun postOrdersInfo(@Query("rid") rid: String): OrdersInfoBean

    @FormUrlEncoded
    @POST("/order/create")
    suspend fun postOrdersCreate(@Field("package_id") packageId: Int): OrdersIndexBean

    @FormUrlEncoded
    @POST("/order/pay")
    suspend fun postOrdersPay(@Field("rid") rid: String, @Field("pay_mode") payMode: Int): OrdersPayBean
}
