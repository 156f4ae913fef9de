/*
 * Opens the app's three web page activities with a URL and an optional title in their intent
 * extras. Through Robolectric's WebView shadow it checks what each page loads and how it behaves.
 * For the chat page it calls the AndroidWebView JavaScript bridge directly, as page script would:
 * version, channel, header, token, sharing, permission request, going back and paying. It also
 * drives the WebViewClient's link routing, the two-press back exit and the file chooser callback.
 */
package com.raldaren.aibot

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView

import com.raldaren.aibot.activity.MyWebActivity
import com.raldaren.aibot.activity.NoApiWebActivity
import com.raldaren.aibot.activity.PureWebActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.network.NetService
import com.raldaren.aibot.standin.ServiceStandIn
import com.raldaren.aibot.utils.HawkUtil
import com.raldaren.aibot.utils.JsInterface

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    /**
     * Tests report this URL through onPageFinished, so the client applies its chat-page rules.
     */
    private val chatUrl = "http://service.example/page/chatView?appid=1&token=t1"

    /** The chat page asks the service for the version as it opens. */
    @Before
    fun startService() {
        ServiceStandIn.start(AppConstant.versionName, null).reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(type: Class<T>, url: String, title: String? = null): T {
        val intent = Intent(App.app, type).putExtra("web_url", url).putExtra("web_title", title)
        // Idles after setup so that work the activity posted while being created has run.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private val Activity.webView get() = findViewById<WebView>(R.id.webView)

    @Test
    fun chatPageLoadsItsUrlAndAnswersThroughItsBridge() {
        HawkUtil.saveToken("t1")
        val page = open(MyWebActivity::class.java, chatUrl)
        val web = shadowOf(page.webView)
        assertEquals(chatUrl, web.lastLoadedUrl)
        // The user agent must begin with the device brand and model, each followed by a space.
        assertTrue(page.webView.settings.userAgentString.startsWith(Build.BRAND + " " + Build.MODEL + " "))
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.settings.mixedContentMode)

        val bridge = web.getJavascriptInterface("AndroidWebView") as JsInterface
        assertEquals("1.0.1.5", bridge.getVersion())
        // The result is defaultChannel because no CHANNEL meta-data is set in this test.
        assertEquals("defaultChannel", bridge.getChannel())
        assertEquals(NetService.buildHeader(), bridge.getHeader())
        // The bridge's header is the same string NetService builds, and it carries the stored
        // token.
        assertTrue(bridge.getHeader().contains("&token=t1"))
        assertEquals("t1", bridge.getUserToken())

        bridge.toShare("看看这个")
        // Sharing opens a chooser that wraps an intent holding the text in EXTRA_TEXT.
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("看看这个", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // The request is posted, so the looper is idled before reading it. It must include CAMERA.
        bridge.setSCPermission()
        idle()
        val ask = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.action)
        assertTrue(ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.contains(Manifest.permission.CAMERA))

        // With no page history, going back through the bridge finishes the activity.
        bridge.webViewGoBack()
        idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun linksAreRoutedByTheirSchemeAndThePage() {
        val page = open(MyWebActivity::class.java, "http://service.example/page/homeShow?appid=1")
        val client = shadowOf(page.webView).webViewClient
        // Routing depends on the page that last finished. On homeShow an https link stays in this
        // WebView, so false is returned and nothing is started.
        client.onPageFinished(page.webView, "http://service.example/page/homeShow?appid=1")
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://other.example/a"))
        assertNull(shadowOf(App.app).nextStartedActivity)

        client.onPageFinished(page.webView, chatUrl)
        // Once the chat page has finished, the same link is taken over and opened in a new
        // MyWebActivity.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://other.example/a"))
        val opened = shadowOf(App.app).nextStartedActivity
        assertEquals(MyWebActivity::class.java.name, opened.component?.className)
        assertEquals("https://other.example/a", opened.getStringExtra(MyWebActivity.WEB_URL))

        // A non-http scheme is handed to the system as ACTION_VIEW with the link as its data.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "weixin://pay?x=1"))
        val out = shadowOf(App.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("weixin://pay?x=1", out.dataString)
    }

    @Test
    fun backOnTheChatPageNeedsASecondPressWithinTwoSeconds() {
        val page = open(MyWebActivity::class.java, chatUrl)
        // The two-press rule applies after the chat page has finished loading. The first press
        // only toasts, and a second press within two seconds finishes the page.
        shadowOf(page.webView).webViewClient.onPageFinished(page.webView, chatUrl)
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        assertFalse(page.isFinishing)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(page.isFinishing)
    }

    @Test
    fun uploadGivesThePickedImageBackAndACancelGivesNull() {
        val page = open(MyWebActivity::class.java, chatUrl)
        val answers = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { answers += it }
        val chrome = shadowOf(page.webView).webChromeClient

        chrome.onShowFileChooser(page.webView, callback, null)
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        val image = File(page.filesDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picked file URI is handed back with the content scheme, in an array delivered to the
        // callback once.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        assertEquals(1, answers.size)
        assertEquals("content", answers[0]!![0].scheme)

        chrome.onShowFileChooser(page.webView, callback, null)
        // A cancelled pick delivers null, so the callback runs once for each chooser.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(2, answers.size)
        assertNull(answers[1])
    }

    @Test
    fun orderPayWithoutAStoredTokenIsRefused() {
        val page = open(MyWebActivity::class.java, chatUrl)
        val bridge = shadowOf(page.webView).getJavascriptInterface("AndroidWebView") as JsInterface
        // No token was saved in this test, so orderPay stops with the 没有登录信息 toast.
        bridge.orderPay("{\"type\":1,\"pay_mode\":4}")
        idle()
        assertEquals("没有登录信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun agreementPageLoadsItsUrlWithTheTitleBarOnlyWhenATitleIsGiven() {
        val url = "http://service.example/page/agreement?appid=1"
        val plain = open(NoApiWebActivity::class.java, url)
        assertEquals(url, shadowOf(plain.webView).lastLoadedUrl)
        // Without a title extra the title bar is GONE. With one it is VISIBLE and shows the given
        // text.
        assertEquals(android.view.View.GONE, plain.mRealVM.mTitleVM.mIsVisible.get())

        val titled = open(NoApiWebActivity::class.java, url, "用户协议")
        assertEquals(android.view.View.VISIBLE, titled.mRealVM.mTitleVM.mIsVisible.get())
        assertEquals("用户协议", titled.mRealVM.mTitleVM.mTitle.get())
    }

    @Test
    fun plainPageLoadsItsUrlAndBackClosesItWithoutHistory() {
        val url = "http://service.example/page/private?appid=1"
        val page = open(PureWebActivity::class.java, url)
        assertEquals(url, shadowOf(page.webView).lastLoadedUrl)
        page.onBackPressed()
        // Back may finish the page after a delay, so the test sleeps and advances the looper 300
        // ms before checking.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertTrue(page.isFinishing)
    }
}
