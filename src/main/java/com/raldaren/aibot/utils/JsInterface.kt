/*
 * Bridges a page in MyWebActivity to the app: each @JavascriptInterface method is callable from
 * JavaScript once an instance is added to the WebView. It reports version, channel, request header
 * and the stored user id and token, closes the activity or goes back, forwards orders to the
 * activity's view model, requests permissions and opens a share chooser. Android runs these calls
 * on a WebView background thread.
 */
package com.raldaren.aibot.utils

import android.content.Intent
import android.webkit.JavascriptInterface

import com.raldaren.aibot.App
import com.raldaren.aibot.activity.MyWebActivity
import com.raldaren.aibot.network.NetService

import com.blankj.utilcode.util.AppUtils
import h.g.a.a.Permission
import h.g.a.a.ScPermissionAction

class JsInterface(activity: MyWebActivity) {

    private var mActivity: MyWebActivity? = activity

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
    fun getHeader(): String {
        return NetService.buildHeader()
    }

    @JavascriptInterface
    fun getUserId(): String {
        // Returns "0" when no user id has been stored.
        return HawkUtil.getUserId().toString()
    }

    @JavascriptInterface
    fun getUserToken(): String? {
        return HawkUtil.getToken()
    }

    @JavascriptInterface
    fun orderPay(orderInfo: String) {
        log("orderPay=${orderInfo}")
        // A blank token or blank order info both show the same toast; only a call with both
        // present reaches createOrder.
        if (HawkUtil.getToken().isNullOrBlank() || orderInfo.isBlank()) {
            showToast("没有登录信息")
        } else {
            mActivity?.mRealVM?.createOrder(orderInfo)
        }
    }

    @JavascriptInterface
    fun webViewGoBack() {
        mActivity?.webviewGoBack()
    }

    @JavascriptInterface
    fun setSCPermission() {
        Permission.get().apply {
            request(
                ScPermissionAction(this, null)
            )
        }
    }

    @JavascriptInterface
    fun toShare(content: String) {
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.putExtra(Intent.EXTRA_TEXT, content)
        mIntent.type = "text/plain"
        mActivity?.startActivity(Intent.createChooser(mIntent, "share"))
    }


}
