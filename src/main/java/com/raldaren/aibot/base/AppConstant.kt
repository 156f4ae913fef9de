/*
 * Holds app-wide settings: page URLs built from BASE_URL, device details read through
 * SettingUtils, and fixed IDs and codes. The page URLs are computed once from BASE_URL when the
 * object loads, so a later change to BASE_URL does not reach them; each page property has to be
 * assigned on its own.
 */
package com.raldaren.aibot.base

import com.raldaren.aibot.utils.SettingUtils

object AppConstant {
    var BASE_URL = "https://api.aibot.example/"

    /**
     * 用户服务协议
     */
    var user_agreement = "${BASE_URL}page/agreement?appid=1"
        set(value) {
            // The setter appends the path to what it receives, so assign a base URL: assigning X
            // stores X + "page/agreement?appid=1".
            field = value + "page/agreement?appid=1"
        }

    /**
     * 隐私协议
     */
    var Privacy_agreement: String = "${BASE_URL}page/private?appid=1"
        set(value) {
            field = value + "page/private?appid=1"
        }

    /**
     * 聊天页面
     */
    var CHAT_VIEW: String = "${BASE_URL}page/homeShow?appid=1&token="
        set(value) {
            // Ends with "token=" so callers append the token value directly.
            field = value + "page/homeShow?appid=1&token="
        }

    /**
     * 支付页面
     */
    var PAY_PAGE: String = "${BASE_URL}page/pay?appid=1"
        set(value) {
            field = value + "page/pay?appid=1"
        }

    /**
     * Re-read from SettingUtils on every access rather than cached.
     */
    val bluetoothName get() = SettingUtils.getBlueToothStr()

    val device get() = SettingUtils.getAndroidDeviceStr()

    val versionName get() = "1.0.1.5"

    const val APP_ID = "1"

    /**
     * 微信开放平台AppID
     */
    const val WX_APP_ID = "YOUR_WX_APP_ID"

    const val APP_SIGN = "YOUR_APP_SIGN"

    //200 成功
    const val SUCCESS = 200

    const val WX_PACKAGE_NAME = "com.tencent.mm"
}
