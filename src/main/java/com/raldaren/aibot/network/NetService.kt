/*
 * Builds and caches the Retrofit instance for the app API and a separate one for looking up the
 * API domain, and supplies the agent and header strings the interceptors send. getRetrofit lazily
 * builds one Retrofit on BASE_URL with a client that runs TokenInterceptor, HttpSignInterceptor
 * and HttpLogInterceptor in that order. getDomainInfo fetches a new base URL through a client
 * without interceptors, stores it in BASE_URL and AppConstant, rebuilds the cached Retrofit and
 * replaces WanServer.api. Services made earlier through create keep the base URL they were built
 * with.
 */
package com.raldaren.aibot.network

import android.webkit.WebSettings
import com.raldaren.aibot.App
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.utils.CommonUtil
import com.raldaren.aibot.utils.HawkUtil
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 类说明：retrofit对象构建
 */

object NetService{
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 60L
    private const val WRITE_TIMEOUT = 60L

    const val DOMAIN_BASE_URL = "https://domain-service.example/"   //获取域名地址
    /**
     * Mutable, and read only when a Retrofit is built, so a change takes effect through
     * setNewRetrofit.
     */
    var BASE_URL = "https://chat-service.example/"

    /**
     * Uses the cached Retrofit, so the service's base URL is fixed at the moment it is created.
     */
    inline fun <reified T> create(): T {
        return getRetrofit().create(T::class.java)
    }

    /**
     * Null until the first getRetrofit call; setNewRetrofit replaces it.
     */
    private var mRetrofit: Retrofit? = null

    private fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(CONNECT_TIMEOUT,
            TimeUnit.SECONDS
        ).readTimeout(READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(WRITE_TIMEOUT,
            TimeUnit.SECONDS
        )

        // OkHttp runs application interceptors in the order they are added, so signing sees the
        // request as TokenInterceptor left it, and the logger sees the signed request.
        builder.addInterceptor(TokenInterceptor())    //设置请求头，有签名，token，Header等
        builder.addInterceptor(HttpSignInterceptor())
        builder.addInterceptor(HttpLogInterceptor())

        return builder.build()
    }


    /**
     * 获取user_agent
     */
    fun buildAgent(): String {
        return try {
            // Any exception while building the agent yields "".
            var temp = WebSettings.getDefaultUserAgent(App.app)

            temp = "$temp (Client; 1; ${CommonUtil.getDeviceBrand()}" +
                    "; ${CommonUtil.getSystemModel()}; ${CommonUtil.getChannelName(App.app)}; CD.${CommonUtil.getAgentTime()})"

            temp
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取Header，参数按字典序排序后以 & 拼接
     */
    fun buildHeader(): String {
        //基础参数
        var headerString = "platform=android&app_name=chat&app_version=${AppConstant.versionName}&device_id=${HawkUtil.getMachineCode()}" +
                "&appid=1&bundle_id=com.raldaren.aibot&channel=${CommonUtil.getChannelName(App.app)}&imei=${CommonUtil.getIMEI(App.app)}" +
                "&oaid=${App.oaid}&android_id=${CommonUtil.getAndroidId()}&sn=sn&os=android&os_version=${CommonUtil.getSystemVersion()}" +
                "&device_model=${CommonUtil.getSystemModel()}&device_brand=${CommonUtil.getDeviceBrand()}&build=${CommonUtil.getBuildNumber()}"

        // The token pair is added only when a non-empty token is stored.
        val token = HawkUtil.getToken()
        if(!token.isNullOrEmpty()){
            headerString="$headerString&token=$token"
        }

        val stringArray=headerString.split("&")
        var newStringArray=stringArray.toMutableList()
        // Whole "key=value" strings are sorted, e.g. "app_name=chat" comes before
        // "app_version=..." because 'n' < 'v', giving a fixed order that the signer hashes.
        newStringArray.sort()
        return newStringArray.joinToString("&")
    }

    /**
     * Same as buildHeader, except that device_id and android_id are sent empty.
     */
    fun buildHeaderNoID(): String {
        //基础参数
        var headerString = "platform=android&app_name=chat&app_version=${AppConstant.versionName}&device_id=" +
                "&appid=1&bundle_id=com.raldaren.aibot&channel=${CommonUtil.getChannelName(App.app)}&imei=${CommonUtil.getIMEI(App.app)}" +
                "&oaid=${App.oaid}&android_id=&sn=sn&os=android&os_version=${CommonUtil.getSystemVersion()}" +
                "&device_model=${CommonUtil.getSystemModel()}&device_brand=${CommonUtil.getDeviceBrand()}&build=${CommonUtil.getBuildNumber()}"

        val token = HawkUtil.getToken()
        if(!token.isNullOrEmpty()){
            headerString="$headerString&token=$token"
        }

        val stringArray=headerString.split("&")
        var newStringArray=stringArray.toMutableList()
        newStringArray.sort()
        return newStringArray.joinToString("&")
    }

    fun getRetrofit(): Retrofit {   //单例创建Retrofit
        // A Retrofit is built only when none is cached; the stored one is then reused by later
        // calls and by create.
        var _retrofit=mRetrofit
        if(_retrofit==null){
            _retrofit=Retrofit.Builder().baseUrl(BASE_URL)
                .validateEagerly(true)      //Eagerly(急切)验证标志
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())    //解析方法
                .client(getClient())
                .build()

            mRetrofit=_retrofit
        }

        return _retrofit
    }

    fun setNewRetrofit() {
        // Rebuilds unconditionally with the current BASE_URL and a new client, dropping the cached
        // instance.
        mRetrofit = Retrofit.Builder().baseUrl(BASE_URL)
            .validateEagerly(true)      //Eagerly(急切)验证标志
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create()) //解析方法
            .client(getClient()).build()
    }

    fun getDomainRetrofit(): Retrofit {
        // This client has no interceptors, so the domain lookup carries no Chat-Agent header or
        // sign.
        val builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)

        return Retrofit.Builder()
            .baseUrl(DOMAIN_BASE_URL)
            .validateEagerly(true)      //Eagerly(急切)验证标志
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create()) //解析方法
            .client(builder.build()).build()
    }

    @Synchronized
    fun getDomainInfo(){
        try {
            val retrofit=getDomainRetrofit().create(ApiService::class.java)
            // A null body throws, and the catch below leaves all URLs unchanged.
            val responseBody=retrofit.getDomainUrl("1","1").execute().body()!!
            val jsonStr=responseBody.string()
            val jsonObject=JSONObject(jsonStr)
            val domainStr=jsonObject.optString("url")
            // A missing or empty "url" field also leaves everything unchanged.
            if(domainStr.isNotEmpty()){
                AppConstant.BASE_URL=domainStr
                AppConstant.CHAT_VIEW=domainStr
                AppConstant.PAY_PAGE=domainStr
                BASE_URL=domainStr
                // BASE_URL must be set before setNewRetrofit because the rebuild reads it;
                // getRetrofit then returns the new instance for WanServer.api.
                setNewRetrofit()
                WanServer.api = getRetrofit().create(ApiService::class.java)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
