/*
 * Shows the page named by the intent's web_url extra in a WebView with JavaScript and DOM storage
 * enabled. The URL goes into the model's mUrl field, and the bound layout loads it. Pages can call
 * the object exposed as AndroidWebView, and startActivity launches the screen from the application
 * context.
 */
package com.raldaren.aibot.activity

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient

import com.raldaren.aibot.App
import com.raldaren.aibot.R
import com.raldaren.aibot.base.ui.BaseVMRepositoryActivity
import com.raldaren.aibot.utils.NoAPiJsInterface
import com.raldaren.aibot.viewmodel.NoApiWebViewModel

/**
 * 不调用接口的网页，如用户协议与隐私政策
 */
class NoApiWebActivity : BaseVMRepositoryActivity<NoApiWebViewModel>(R.layout.activity_webview_noapi) {

    private val webView: WebView get() = findViewById(R.id.webView)

    override fun getViewModel(app: Application) = NoApiWebViewModel(this)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewInit() {
        super.onViewInit()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(NoAPiJsInterface(this), "AndroidWebView")
        webView.webViewClient = WebViewClient()
        // 由绑定布局加载网页
        intent.getStringExtra(WEB_URL)?.let { mRealVM.mUrl.set(it) }
    }

    /**
     * WebView must be used on the UI thread, so callers off that thread can still use this. It
     * steps back in the page history, or closes the activity when there is nothing to go back to.
     */
    fun webviewGoBack() {
        runOnUiThread {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    companion object {

        const val WEB_URL = "web_url"
        const val WEB_TITLE = "web_title"
        fun startActivity(url: String?, title: String? = null) {
            val intent = Intent(App.app, NoApiWebActivity::class.java)
            intent.putExtra(WEB_URL, url)
            intent.putExtra(WEB_TITLE, title)
            // NEW_TASK is required because the intent is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.app.startActivity(intent)
        }
    }
}
