/*
 * Hosts a WebView that loads the URL from the launching intent, adds a JavaScript bridge, and
 * handles page navigation, image uploads and payment results. The WebViewClient stores the last
 * finished URL in onPageFinishedUrl, and that value decides whether links open in a new instance
 * of this screen and whether Back shows an exit toast. An image pick runs from onShowFileChooser
 * through selectImage to onActivityResult, with mValueCallback holding the pending page callback.
 * Payment results arrive through App.wxErrCode, observed only between onResume and onPause, or
 * through the H5 flow started by openBrowse, which onResume checks when the user returns.
 */
package com.raldaren.aibot.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.UriUtils
import com.raldaren.aibot.App
import com.raldaren.aibot.R
import com.raldaren.aibot.base.ui.BaseVMRepositoryActivity
import com.raldaren.aibot.base.view.LoadingDialog
import com.raldaren.aibot.utils.JsInterface
import com.raldaren.aibot.utils.isNull
import com.raldaren.aibot.utils.showToast
import com.raldaren.aibot.viewmodel.WebViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MyWebActivity : BaseVMRepositoryActivity<WebViewModel>(R.layout.activity_webview) {

    /**
     * Time of the last Back press that showed the exit toast, so a second press within 2000 ms
     * finishes the screen.
     */
    private var exitTime: Long = 0
    /**
     * Set by openBrowse, and onResume queries the order only when more than 4000 ms have passed
     * since then.
     */
    var h5Pay_time: Long = 0

    var isH5Paying = false
    private var mDialog: LoadingDialog? = null

    /**
     * Looked up with findViewById on every access rather than stored.
     */
    private val webView: WebView get() = findViewById(R.id.webView)

    private var mValueCallback: ValueCallback<Array<Uri>>? = null     // 图片
    private val SELECT_IMAGE_REQUEST_CODE = 27

    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(true)
        webView.setBackgroundColor(0)
        val settings = webView.settings
        val userAgent = settings.userAgentString
        // The user agent becomes brand, model, then the default agent string, separated by spaces.
        val mBuilder = StringBuilder()
        mBuilder.append(Build.BRAND)
        mBuilder.append(" ")
        mBuilder.append(Build.MODEL)
        mBuilder.append(" ")
        mBuilder.append(userAgent)
        settings.userAgentString = mBuilder.toString()
        settings.cacheMode = WebSettings.LOAD_DEFAULT  // 设置 缓存模式
        settings.javaScriptEnabled = true                           // 设置支持javascript
        settings.domStorageEnabled = true                           // 开启 DOM storage API 功能
        settings.allowFileAccess = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW // 不加载https页面中的http内容
        // Page scripts reach JsInterface under the name AndroidWebView.
        webView.addJavascriptInterface(JsInterface(this), "AndroidWebView")
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                onPageFinishedUrl = url
                // canBack is false while the finished page's URL contains page/pay.
                canBack = !onPageFinishedUrl.contains("page/pay")
                // After the first page finishes, later loads use the cache before the network.
                settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling stops the load on any certificate error.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false
                return if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Only when the last finished page is a chatView page does an http or https
                    // link open in a new MyWebActivity; otherwise returning false loads it in
                    // place.
                    if (onPageFinishedUrl.contains("page/chatView?appid=")) {           // 指定的链接Url 才重新打开这个Web页面
                        MyWebActivity.startActivity(url)
                        return true
                    }
                    false
                } else {
                    // Other schemes go to the system as a browsable VIEW intent, resolved by
                    // action, category and data because component and selector are cleared.
                    // NEW_TASK is needed because it starts from the application context.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    App.app.startActivity(intent)
                    true
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {      // 上传图片
            override fun onShowFileChooser(webView: WebView?, valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // Any earlier pending callback is answered with null first, so it is not left
                // waiting when it is replaced.
                resetWebSelectImageCallBack()
                mValueCallback = valueCallback
                selectImage()
                // Returning true means this activity must answer the callback later, which
                // onActivityResult or resetWebSelectImageCallBack does.
                return true
            }
        }
        val url = intent.getStringExtra(WEB_URL)
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    @SuppressLint("CheckResult") private fun onBackClick() {
        // Back runs after a 200 ms delay on the main thread, going back in history or falling
        // through to the default Back behaviour.
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (webView.canGoBack()) webView.goBack() else if (!isFinishing) super.onBackPressed() }
    }

    private fun resetWebSelectImageCallBack() {                 // 上传图片
        if (null != mValueCallback) {
            mValueCallback!!.onReceiveValue(null)
        }
        mValueCallback = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {      // 上传图片
        super.onActivityResult(requestCode, resultCode, intent)
        if (SELECT_IMAGE_REQUEST_CODE == requestCode) {
            // A cancelled or failed pick answers null so the page's file input is released.
            if (Activity.RESULT_OK != resultCode) {
                resetWebSelectImageCallBack()
                return
            }
            if (null != mValueCallback) {
                val uri = intent?.data
                // The picked content URI is converted to a file and back to a URI before the page
                // receives it.
                mValueCallback?.onReceiveValue(arrayOf(UriUtils.file2Uri(UriUtils.uri2File(uri))))
                mValueCallback = null
            }
        }
    }

    companion object {

        const val WEB_URL = "web_url"
        const val WEB_TITLE = "web_title"
        fun startActivity(url: String?, title: String? = null) {
            val intent = Intent(App.app, MyWebActivity::class.java)
            intent.putExtra(WEB_URL, url)
            intent.putExtra(WEB_TITLE, title)
            // NEW_TASK is required because the activity is started from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.app.startActivity(intent)
        }
    }

    override fun getViewModel(app: Application) = WebViewModel(this)

    override fun onDestroy() {
        super.onDestroy()
        webView.stopLoading()
        // Loading an empty URL clears the page before the view is destroyed.
        webView.loadUrl("")
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }

    var onPageFinishedUrl: String = ""

    private var canBack = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {                 // 加入点击间隔
            if (webView.canGoBack()) {
                // History navigation reads only from the cache, so the previous page is shown
                // without a network request.
                webView.settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
                webView.goBack()
            } else {
                // On a chatView page, a press at time t shows the toast and stores t. A press at
                // t+1500 finishes the screen, and a press at t+2500 shows the toast again. On
                // other pages Back finishes at once.
                if (onPageFinishedUrl.contains("page/chatView?appid=") && System.currentTimeMillis() - exitTime > 2000) {
                    exitTime = System.currentTimeMillis()
                    showToast("再按一次退出程序")
                } else {
                    finish()
                }
            }
            // Back is consumed in every case.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The toasts show 0 as success, which fetches the stored order, -1 as failure and -2 as
     * cancelled. Each case resets the value to 1 so it is not handled again.
     */
    private var mObserver: Observer<Int> = Observer<Int> {
        when (it) {
            0 -> {
                WebViewModel.mOrderNumber?.let { mRealVM.ordersInfo(it) }
                App.wxErrCode.value = 1
            }
            -1 -> {
                showToast("支付失败")
                App.wxErrCode.value = 1
            }
            -2 -> {
                showToast("支付已取消")
                App.wxErrCode.value = 1
            }
        }
    }

    override fun onPause() {
        super.onPause()
        App.wxErrCode.removeObserver(mObserver)
        // Dismisses the loading dialog that openBrowse may have shown.
        if (mDialog!!.isShowing) mDialog!!.dismiss()
    }

    override fun onResume() {
        super.onResume()
        App.wxErrCode.observe(this, mObserver)        // 接收 观察者 订阅
        // If openBrowse ran at time t, returning at t+3000 does nothing and returning at t+5000
        // queries the order once, then clears the flags.
        if (h5Pay_time > 0 && System.currentTimeMillis() - h5Pay_time > 4000 && isH5Paying && !WebViewModel.mOrderNumber.isNullOrEmpty()) {
            mRealVM.ordersInfo(WebViewModel.mOrderNumber!!, true)
            isH5Paying = false
            h5Pay_time = 0
        }
    }

    override fun onViewInit() {
        super.onViewInit()
        BarUtils.setStatusBarLightMode(this, true)
        initWebView()
        canBack = true
        // The dialog is created once and reused by openBrowse and onPause.
        if (mDialog.isNull()) mDialog = LoadingDialog(this)
    }

    /**
     * Loads the payment URL in this WebView, records the start time for onResume, and shows the
     * loading dialog.
     */
    fun openBrowse(url: String?) {
        url?.let { webView.loadUrl(it) }
        isH5Paying = true
        h5Pay_time = System.currentTimeMillis()
        if (!mDialog!!.isShowing) mDialog!!.show()
    }

    fun selectImage() {                         // 上传图片
        var i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        i = Intent.createChooser(i, "Image Chooser")
        startActivityForResult(i, SELECT_IMAGE_REQUEST_CODE)
    }

    fun webviewGoBack() {
        // Posted to the UI thread because callers may not be on it.
        runOnUiThread {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }
}
