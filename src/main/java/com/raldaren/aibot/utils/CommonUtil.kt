/*
 * Device and app helpers: status bar styling, channel and build info, hex digests, device
 * identifiers and a check for one installed app.
 */
package com.raldaren.aibot.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.raldaren.aibot.App
import com.raldaren.aibot.BuildConfig
import com.raldaren.aibot.base.AppConstant

import java.security.MessageDigest

object CommonUtil {

    /**
     * 透明状态栏，isLight为true时状态栏文字为深色
     */
    fun hideStatusBarBack(activity: Activity, isLight: Boolean) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, isLight)
    }

    /**
     * 渠道名：清单meta-data CHANNEL，没有时为构建的渠道
     */
    fun getChannelName(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("CHANNEL") ?: BuildConfig.FLAVOR
    }

    fun getBuildNumber(): String = BuildConfig.BUILD_TIME

    fun getSHA256StrJava(str: String): String = digest("SHA-256", str)

    fun md5(str: String): String = digest("MD5", str)

    private fun digest(algorithm: String, str: String): String =
        MessageDigest.getInstance(algorithm).digest(str.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /**
     * Settings.Secure.getString can return null, which becomes an empty string here.
     */
    fun getAndroidId(): String = Settings.Secure.getString(App.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceBrand(): String = Build.BRAND

    fun getSystemModel(): String = Build.MODEL

    fun getSystemVersion(): String = Build.VERSION.RELEASE

    /**
     * Milliseconds since the epoch as a decimal string; for example, one second after the epoch
     * gives "1000".
     */
    fun getAgentTime(): String = System.currentTimeMillis().toString()

    /**
     * 没有电话状态权限时为空
     */
    fun getIMEI(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei ?: ""
    } catch (e: Exception) {
        ""
    }

    fun isWeixinAvilible(): Boolean = AppUtils.isAppInstalled(AppConstant.WX_PACKAGE_NAME)
}
