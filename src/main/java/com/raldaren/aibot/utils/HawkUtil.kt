/*
 * Reads and writes settings and user state in Hawk's persistent key-value store under fixed keys.
 * init must run before any other call, because every accessor goes through saveValue or getValue,
 * which call Hawk directly. Typed getters supply defaults for absent keys, and the machine code is
 * derived on first need and kept under its key.
 */
package com.raldaren.aibot.utils

import android.app.Application
import android.os.Build

import com.raldaren.aibot.entity.UserDataBean
import com.orhanobut.hawk.Hawk

import com.blankj.utilcode.util.Utils

object HawkUtil {

    const val KEY_FIRST_INIT_APP = "key_first_init_app"

    const val KEY_MACHINE_CODE = "key_machine_code"

    const val KEY_TOKEN = "key_token"

    const val KEY_IS_PAY = "is_pay"

    const val KEY_USER_ID = "KEY_USER_ID"
    const val KEY_VIP_TYPE = "key_vip_type"

    const val KEY_ANDROID_ID = "KEY_ANDROID_ID"


    const val BAIDU_APPAPPEAR = "baidu_appappear"
    const val BAIDU_APPAPPEAR_ORDER = "baidu_appappear_order"
    const val BAIDU_APPAPPEAR_ORDER_PRICE = "baidu_appappear_order_price"
    const val BAIDU_APPAPPEAR_ORDER_PAY_STATUS = "baidu_appappear_order_pay_status"

    /**
     * 全所有支付点前值
     */
    fun clearAppearPrice() {
        // Resets the order flag to false, the price to an empty string and the pay status to -1.
        saveValue(BAIDU_APPAPPEAR_ORDER, false)
        saveValue(BAIDU_APPAPPEAR_ORDER_PRICE, "")
        saveValue(BAIDU_APPAPPEAR_ORDER_PAY_STATUS, -1)
    }

    /**
     * 是否首次启动app
     */
    fun isFirstInitApp(): Boolean {
        return getValue(KEY_FIRST_INIT_APP, true)
    }

    /**
     * 保存本次机器码
     */
    fun saveMachineCode() {
        val packageName = Utils.getApp().packageName
        log("packageName: $packageName")
        val content = CommonUtil.getAndroidId() + Build.SERIAL + packageName
        val md5 = CommonUtil.md5(content)
        // Keeps the characters from index 16 on; for a 32-character hex digest that is the last
        // 16.
        val machineCode = md5.substring(16)

        saveValue(KEY_MACHINE_CODE, machineCode)
    }

    /**
     * 获取机器码
     */
    fun getMachineCode(): String {
        var machineCode = getValue(KEY_MACHINE_CODE, "")
        // Regenerates when the stored value is empty or longer than 16 characters, then reads it
        // back.
        if (machineCode.isEmpty() || machineCode.length > 16) {
            saveMachineCode()
            machineCode = getValue(KEY_MACHINE_CODE, "")
        }
        return machineCode
    }


    fun saveUserData(userData: UserDataBean.Data?) {
        // A null userData leaves all three keys unchanged.
        userData?.let {
            saveValue(KEY_USER_ID, it.id)
            saveValue(KEY_VIP_TYPE, it.vip_level)
            saveValue(KEY_IS_PAY, it.is_pay)
        }
    }

    fun getUserId(): Int {
        return getValue(KEY_USER_ID, 0)
    }

    fun saveToken(token: String) {
        log("token存储")
        saveValue(KEY_TOKEN, token)
    }

    fun getToken(): String? {
        return getValue(KEY_TOKEN)
    }

    private fun getVipType(): Int {
        return getValue(KEY_VIP_TYPE, 0)
    }



    fun init(app: Application) {
        Hawk.init(app).build()
    }

    //保存值
    fun saveValue(key: String, value: Any?) {
        Hawk.put(key, value)
    }

    //获取值 泛型对象
    fun <T> getValue(key: String): T? {
        return Hawk.get<T>(key)
    }

    /**
     * Returns defValue when the key is absent; T must match the type that was stored.
     */
    fun <T> getValue(key: String, defValue: T): T {
        return Hawk.get<T>(key, defValue)
    }



}
