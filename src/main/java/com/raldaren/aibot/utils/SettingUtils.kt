/*
 * Reads the device name and the Bluetooth adapter name as URL-encoded UTF-8 strings, and turns any
 * exception into an empty string so callers always get a non-null String.
 */
package com.raldaren.aibot.utils

import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.text.TextUtils
import java.net.URLEncoder

object SettingUtils {

    /**
     * 获取AndroidDevice,使用UTF-8编码
     */
    fun getAndroidDeviceStr(): String {

        return try {

            getEncodeStr(Build.DEVICE)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取当前蓝牙名称
     */
    fun getBlueToothStr(): String {
        var blueToothName: String
        try {
            // If there is no default adapter, or the name is null, this throws. The catch turns
            // that into "", which the isEmpty check also returns as "".
            blueToothName = BluetoothAdapter.getDefaultAdapter().name
            blueToothName = getEncodeStr(blueToothName)
        } catch (e: Exception) {
            e.printStackTrace()
            blueToothName = ""
        }

        return if (TextUtils.isEmpty(blueToothName)) {
            ""
        } else {
            blueToothName
        }
    }

    /**
     * 对字符串进行UTF-8编码
     *
     * @param inputStr 字符串
     * @return 返回编码后的字符串
     */
    fun getEncodeStr(inputStr: String): String {
        var outputStr: String
        try {
            // Form encoding is used, so a space becomes +; for example, "My Phone" encodes to
            // My+Phone.
            outputStr = URLEncoder.encode(inputStr, "UTF-8")
        } catch (e: Exception) {
            outputStr = ""
        }

        return outputStr
    }

}
