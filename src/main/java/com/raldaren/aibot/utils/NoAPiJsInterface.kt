/*
 * The same JavaScript bridge for NoApiWebActivity, limited to version, channel, closing, going
 * back and sharing. orderPay and setSCPermission accept calls from the page and do nothing.
 */
package com.raldaren.aibot.utils

import android.content.Intent
import android.webkit.JavascriptInterface

import com.raldaren.aibot.App
import com.raldaren.aibot.activity.NoApiWebActivity

import com.blankj.utilcode.util.AppUtils

class NoAPiJsInterface(activity: NoApiWebActivity) {

    /**
     * Every use goes through ?., so a null reference skips the action.
     */
    private var mActivity: NoApiWebActivity? = activity

    @JavascriptInterface
    fun finishActivity() {
        mActivity?.finish()
    }

    @JavascriptInterface
    fun getVersion(): String {
        return AppUtils.getAppVersionName()
    }

    @JavascriptInterface
    fun getChannel(): String {
        return CommonUtil.getChannelName(App.app)
    }

    @JavascriptInterface
    fun getClose() {
        mActivity?.finish()
    }

    @JavascriptInterface
    fun orderPay(orderInfo: String) {
    }

    @JavascriptInterface
    fun webViewGoBack() {
        mActivity?.webviewGoBack()
    }

    @JavascriptInterface
    fun setSCPermission() {
    }

    @JavascriptInterface
    fun toShare(content: String) {
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.putExtra(Intent.EXTRA_TEXT, content)
        mIntent.type = "text/plain"
        // Shares content as plain text through a system chooser titled share.
        mActivity?.startActivity(Intent.createChooser(mIntent, "share"))
    }


}
