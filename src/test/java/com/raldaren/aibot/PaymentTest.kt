/*
 * Robolectric tests of the payment flow. It runs from MyWebActivity's page through
 * JsInterface.orderPay to the pay channels, then through the order check to the VIP level and the
 * toasts. @Before starts and resets ServiceStandIn, clears the static order number, fetches domain
 * info, logs in by device, stores the token and opens the chat page. @After resets the Alipay test
 * result and App.wxErrCode, which outlive a single test.
 */
package com.raldaren.aibot

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView

import com.alipay.sdk.app.PayTask
import com.raldaren.aibot.activity.MyWebActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.network.ApiService
import com.raldaren.aibot.network.NetService
import com.raldaren.aibot.standin.ServiceStandIn
import com.raldaren.aibot.utils.HawkUtil
import com.raldaren.aibot.utils.JsInterface
import com.raldaren.aibot.viewmodel.WebViewModel
import com.raldaren.aibot.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController


@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    private lateinit var standIn: ServiceStandIn
    private lateinit var controller: ActivityController<MyWebActivity>
    private val page get() = controller.get()
    /**
     * This is the object the page registered under the name "AndroidWebView", so calls on it take
     * the path of a page's script.
     */
    private val bridge get() = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("AndroidWebView") as JsInterface

    @Before
    fun openTheChatPage() {
        standIn = ServiceStandIn.start(AppConstant.versionName, null)
        standIn.reset()
        // mOrderNumber is static, so it is cleared to keep an earlier test's order out of sight.
        WebViewModel.mOrderNumber = null
        NetService.getDomainInfo()
        val login = JSONObject(NetService.getRetrofit().create(ApiService::class.java).deviceLogin2().execute().body()!!.string())
        // The token sits under data.token in the login reply. Storing it lets the page's later
        // requests carry it.
        HawkUtil.saveToken(login.getJSONObject("data").getString("token"))
        controller = Robolectric.buildActivity(MyWebActivity::class.java,
            Intent(App.app, MyWebActivity::class.java).putExtra(MyWebActivity.WEB_URL, ServiceStandIn.BASE + "page/homeShow?appid=1")).setup()
        settle()
    }

    @After
    fun resetPayment() {
        PayTask.setResultStatusForTest(null)
        App.wxErrCode.value = 1
    }

    /** Lets the page's requests finish. */
    private fun settle() = repeat(10) { Thread.sleep(30); idleMain() }

    private fun installWeChat() {
        // Installs an enabled package under WX_PACKAGE_NAME, so the app finds a WeChat client to
        // check.
        shadowOf(App.app.packageManager).installPackage(PackageInfo().apply {
            packageName = AppConstant.WX_PACKAGE_NAME
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(byteArrayOf(1)))   // not WeChat's own, so its SDK does not take it
            applicationInfo = ApplicationInfo().apply { packageName = AppConstant.WX_PACKAGE_NAME; enabled = true }
        })
    }

    private fun pay(mode: Int, type: Int = 1) {
        // The bridge takes JSON carrying the order type and pay_mode.
        bridge.orderPay("{\"type\":$type,\"pay_mode\":$mode}")
        settle()
    }

    private fun vipLevel() = HawkUtil.getValue(HawkUtil.KEY_VIP_TYPE, 0)

    @Test
    fun anOrderPaidThroughTheBrowserLinkIsCheckedOnReturnAndRefreshesTheVipLevel() {
        installWeChat()
        // Pay mode 4 creates an order and loads page/pay?rid=<order> into the web view.
        pay(4)
        val rid = WebViewModel.mOrderNumber!!
        assertEquals(ServiceStandIn.BASE + "page/pay?rid=$rid", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(page.isH5Paying)

        standIn.markPaid(rid)
        page.h5Pay_time -= 5000   // the user spent five seconds on the pay page
        // Pausing and resuming the page is what triggers the order check on return.
        controller.pause().resume()
        settle()
        assertEquals("支付成功", latestToast())
        assertEquals(1, vipLevel())
    }

    @Test
    fun anOrderPaidThroughAlipayIsCheckedAndRefreshesTheVipLevel() {
        // "9000" is the result PayTask will report for this test.
        PayTask.setResultStatusForTest("9000")
        bridge.orderPay("{\"type\":2,\"pay_mode\":1}")
        // run the main thread one task at a time, so the order is marked paid before its check runs
        val end = System.nanoTime() + 10_000_000_000
        // Polls for up to 10 s (10_000_000_000 ns) until the order number exists.
        while (WebViewModel.mOrderNumber == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(5)
        }
        standIn.markPaid(WebViewModel.mOrderNumber!!)
        waitUntil { latestToast() != null }
        settle()
        assertEquals("支付成功", latestToast())
        assertEquals(1, vipLevel())
    }

    @Test
    fun eachPayModeEndsInItsOwnMessage() {
        // Without the client installed, modes 2 and 4 end in the same toast, and mode 4 creates no
        // order at all.
        pay(2)
        assertEquals("您需要安装微信客户端！", latestToast())
        pay(4)
        assertEquals("您需要安装微信客户端！", latestToast())
        assertEquals(null, WebViewModel.mOrderNumber)

        // Mode 1 with no Alipay result set ends as cancelled. Mode 2 still refuses after the
        // install, because the installed signature is not accepted, and mode 3 is rejected as a
        // pay mode.
        pay(1)
        assertEquals("支付已取消", latestToast())
        installWeChat()
        pay(2)
        assertEquals("请安装微信后使用", latestToast())
        pay(3)
        assertEquals("支付方式错误", latestToast())
        assertEquals(0, vipLevel())
    }

    @Test
    fun theOrderCheckTellsTheServicesMessageOrAnUnpaidOrder() {
        // For an unknown order the service's own message is shown. For an order that exists but is
        // unpaid, the failure toast is shown.
        page.mRealVM.ordersInfo("no-such-order")
        settle()
        assertEquals("订单不存在", latestToast())

        installWeChat()
        pay(4)
        page.mRealVM.ordersInfo(WebViewModel.mOrderNumber!!)
        settle()
        assertEquals("支付失败", latestToast())
    }

    @Test
    fun weChatsPayResultReachesThePageThroughTheEntryActivity() {
        installWeChat()
        pay(4)
        standIn.markPaid(WebViewModel.mOrderNumber!!)
        // Each errCode sent through the entry activity must lead to its own toast. Each round also
        // requires App.wxErrCode to be back at 1 afterwards.
        for ((code, message) in listOf(-1 to "支付失败", -2 to "支付已取消", 0 to "支付成功")) {
            val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            entry.onResp(PayResp().apply { errCode = code })
            assertTrue(entry.isFinishing)
            settle()
            assertEquals(message, latestToast())
            assertEquals(1, App.wxErrCode.value)
        }
    }

    @Test
    fun aPaidOrderOfTheReportedChannelIsReportedToBaiduAndItsValuesCleared() {
        // Gives the app's own package a CHANNEL meta-data value, which the order flow reads.
        shadowOf(App.app.packageManager).getInternalMutablePackageInfo(App.app.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("CHANNEL", "z1bda1") }
        installWeChat()
        pay(4, type = 1)
        // For this channel, creating a type-1 order stores the price and sets the order flag.
        assertEquals("19.9", HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PRICE, ""))
        assertTrue(HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER, false))

        standIn.markPaid(WebViewModel.mOrderNumber!!)
        page.mRealVM.ordersInfo(WebViewModel.mOrderNumber!!)
        settle()
        // Checking the paid order makes exactly one appAppear call and clears the stored flag.
        assertEquals(listOf("type=2&price=19.9"), standIn.appAppearCalls())
        assertFalse(HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER, true))
    }

    @Test
    fun aFailedRequestShowsTheLoadingDialogThenEndsInAToast() {
        val shown = mutableListOf<Boolean>()
        page.mRealVM.isDialogShow.observeForever { shown += it }
        // Stopping the server makes the pay request fail. finally restarts it even if pay throws,
        // so later steps have a server again.
        standIn.stop()
        try {
            pay(1)
        } finally {
            standIn = ServiceStandIn.start(AppConstant.versionName, null)
        }
        // The loading dialog must be shown once and hidden once, and the page must stay open.
        assertEquals(listOf(true, false), shown)
        assertEquals("网络请求失败，请稍后重试", latestToast())
        assertFalse(page.isFinishing)
    }
}
