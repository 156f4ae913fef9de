/*
 * Stores the running Application in the companion's app during onCreate, then initializes the
 * Utils library and HawkUtil; the companion also holds the shared pay result LiveData and the OAID
 * string.
 */
package com.raldaren.aibot

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.Utils
import com.raldaren.aibot.utils.HawkUtil

class App : Application() {

    companion object {
        lateinit var app: App

        /**
         * 微信支付结果：1 空闲，0 成功，-1 失败，-2 取消
         */
        val wxErrCode = MutableLiveData<Int>(1)

        /**
         * 设备OAID，没有移动安全联盟SDK时为空
         */
        var oaid: String = ""
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        Utils.init(this)
        HawkUtil.init(this)
    }

    /**
     * 同意用户协议后的初始化：写入本机机器码
     */
    fun afterAgreement() {
        HawkUtil.getMachineCode()
    }
}
