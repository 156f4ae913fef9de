/*
 * Runs the app's start-up path end to end against a ServiceStandIn that is started and reset
 * before each test. It covers the consent dialogs, the permission request, and the token issued on
 * a first run. It also covers the chat page URL, the Baidu appearance calls by channel and payment
 * state, and the domain lookup that rewrites the base URLs. Dialogs are driven by clicking shown
 * text views, and waits go through waitUntil while background work runs. After each test the
 * domain lookup runs again, so hosts switched by one test are pointed back at the running service.
 */
package com.raldaren.aibot

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import com.raldaren.aibot.activity.MyWebActivity
import com.raldaren.aibot.activity.SplashActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.network.NetService
import com.raldaren.aibot.network.WanServer
import com.raldaren.aibot.standin.ServiceStandIn
import com.raldaren.aibot.utils.HawkUtil

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    private lateinit var standIn: ServiceStandIn

    @Before
    fun startService() {
        // Started with the app's own version name and no APK file.
        standIn = ServiceStandIn.start(AppConstant.versionName, null)
        standIn.reset()
    }

    @After
    fun resetHosts() {
        NetService.getDomainInfo()
    }

    /**
     * Returns null once the latest dialog is no longer showing, so a check made after the last
     * dialog closes does not read a dismissed title.
     */
    private fun dialogTitle() = ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<android.widget.TextView>(R.id.tv_d_title)?.text?.toString()

    /**
     * Clicks the shown text view with this exact text inside the latest dialog's window, then
     * idles the main looper so the next dialog is up before the caller checks it.
     */
    private fun tap(text: String) {
        ShadowDialog.getLatestDialog().window!!.decorView.textView(text).performClick()
        idleMain()
    }

    /** The next activity the app started that is the chat page, waiting for it; other starts are passed over. */
    private fun waitForChatPage(): Intent {
        // firstOrNull stops at the match, so starts queued after the chat page stay for later
        // reads. If no chat page has started yet, polling goes on until waitUntil's 10 s limit
        // fails the test.
        var chat: Intent? = null
        waitUntil {
            chat = generateSequence { shadowOf(App.app).nextStartedActivity }
                .firstOrNull { it.component?.className == MyWebActivity::class.java.name }
            chat != null
        }
        return chat!!
    }

    /**
     * Rewrites the CHANNEL meta-data in the package info that Robolectric serves, so the app reads
     * the given channel when it next looks it up.
     */
    private fun setChannel(channel: String) {
        shadowOf(App.app.packageManager).getInternalMutablePackageInfo(App.app.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("CHANNEL", channel) }
    }

    @Test
    fun declinedConsentLeadsThroughTwoMoreDialogsAndCloses() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleMain()
        // Each refusal leads one step deeper. First comes a dialog asking for agreement, whose
        // 查看协议 reopens consent. After 仍不同意 comes 温馨提示, where 再次查看 reopens consent and 退出应用
        // finishes the splash.
        tap("不同意")
        assertEquals("您需要同意本隐私政策\n才能继续使用本应用", dialogTitle())
        tap("查看协议")
        assertEquals("用户协议与隐私政策", dialogTitle())
        tap("不同意")
        tap("仍不同意")
        assertEquals("温馨提示", dialogTitle())
        tap("再次查看")
        assertEquals("用户协议与隐私政策", dialogTitle())
        tap("不同意")
        tap("仍不同意")
        tap("退出应用")
        assertTrue(splash.isFinishing)
        // Nothing was started along the declining path.
        assertTrue(generateSequence { shadowOf(App.app).nextStartedActivity }.none())
    }

    @Test
    fun agreeingAndAllowingPermissionsReachesTheChatPageWithAnIssuedToken() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleMain()
        tap("同意")
        waitUntil { dialogTitle() == "权限申请" }
        // By the time the permission dialog shows, a 16-character machine code is stored and the
        // domain lookup has pointed NetService at the service.
        assertEquals(16, HawkUtil.getValue(HawkUtil.KEY_MACHINE_CODE, "").length)
        assertEquals(ServiceStandIn.BASE, NetService.BASE_URL)
        tap("确定")
        // The splash itself starts the permission request for result, listing these three
        // permissions in this order.
        val ask = shadowOf(splash).nextStartedActivityForResult
        val names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE), names.toList())
        shadowOf(splash).grantPermissions(*names)
        // Every entry in the results array is 0, which is PERMISSION_GRANTED, so each permission
        // counts as granted.
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size)))
        val chat = waitForChatPage()
        // The service must have issued a token for this machine code. The chat URL carries it,
        // with channel defaultChannel because no CHANNEL meta-data was set.
        val token = standIn.tokenOf(HawkUtil.getMachineCode())!!
        assertEquals(ServiceStandIn.BASE + "page/homeShow?appid=1&token=$token&channel=defaultChannel", chat.getStringExtra(MyWebActivity.WEB_URL))
        waitUntil { splash.isFinishing }
        assertFalse(HawkUtil.isFirstInitApp())
    }

    @Test
    fun aReturningUserWithATokenGoesStraightOnWithoutADialogOrANewToken() {
        // A stored false first-init flag plus a token skip consent and login. The service
        // therefore records no token for this device.
        HawkUtil.saveValue(HawkUtil.KEY_FIRST_INIT_APP, false)
        HawkUtil.saveToken("kept-token")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val chat = waitForChatPage()
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(chat.getStringExtra(MyWebActivity.WEB_URL)!!.contains("token=kept-token&"))
        assertNull(standIn.tokenOf(HawkUtil.getMachineCode()))
    }

    @Test
    fun aReturningUserStillReachesTheChatPageWhenTheServiceIsDownAndKeepsTheUnreportedPrice() {
        HawkUtil.saveValue(HawkUtil.KEY_FIRST_INIT_APP, false)
        HawkUtil.saveToken("kept-token")
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER, true)
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PRICE, "19.9")
        // With the service stopped, the chat page is still reached using the kept token. The
        // restart in finally keeps later steps working.
        standIn.stop()
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertTrue(waitForChatPage().getStringExtra(MyWebActivity.WEB_URL)!!.contains("token=kept-token&"))
        } finally {
            standIn = ServiceStandIn.start(AppConstant.versionName, null)
        }
        // The appearance report could not be sent, so the stored price stays.
        assertEquals("19.9", HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PRICE, ""))
    }

    @Test
    fun theBaiduCallbacksFollowTheChannelThePaymentAndTheirAnswers() {
        HawkUtil.saveValue(HawkUtil.KEY_FIRST_INIT_APP, false)
        // Channel z1bda1 with a pending order and pay status 2 sets up the Baidu appearance case.
        setChannel("z1bda1")
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER, true)
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PRICE, "19.9")
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PAY_STATUS, 2)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitForChatPage()
        // not paid yet: the stored price is cleared and not reported; the channel's call is sent once
        assertEquals(listOf("type=1&price="), standIn.appAppearCalls())
        assertEquals("", HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PRICE, "x"))
        assertFalse(HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR, true))

        // A real order is created and marked paid in the service. The next start then reports
        // type=2 with the stored price and clears the order flag.
        val rid = runBlocking {
            val order = WanServer.api.postOrdersCreate(1).data!!
            order.rid!!
        }
        standIn.markPaid(rid)
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER, true)
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PRICE, "19.9")
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PAY_STATUS, 2)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitForChatPage()
        assertEquals(listOf("type=1&price=", "type=2&price=19.9"), standIn.appAppearCalls())
        assertFalse(HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER, true))

        // Under another channel no further appearance call is made, even with BAIDU_APPAPPEAR set
        // true again, so the count stays at 2.
        setChannel("other")
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitForChatPage()
        assertEquals(2, standIn.appAppearCalls().size)
    }

    @Test
    fun theDomainLookupSwitchesEveryBaseUrlAndTheApiAndFallsBackWhenItFails() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val before = WanServer.api
        standIn.stop()
        try {
            splash.mRealVM.getDomainInfo()
        } finally {
            standIn = ServiceStandIn.start(AppConstant.versionName, null)
        }
        assertEquals("https://api.example/", AppConstant.BASE_URL)
        assertEquals("https://api.example/page/homeShow?appid=1&token=", AppConstant.CHAT_VIEW)
        assertEquals("https://api.example/", NetService.getRetrofit().baseUrl().toString())
        assertNotSame(before, WanServer.api)

        val fallback = WanServer.api
        // With the service running again, the lookup points every URL back at ServiceStandIn.BASE
        // and rebuilds the API once more.
        splash.mRealVM.getDomainInfo()
        assertEquals(ServiceStandIn.BASE, AppConstant.BASE_URL)
        assertEquals(ServiceStandIn.BASE + "page/pay?appid=1", AppConstant.PAY_PAGE)
        assertEquals(ServiceStandIn.BASE, NetService.getRetrofit().baseUrl().toString())
        assertNotSame(fallback, WanServer.api)
    }
}
