/*
 * Shows one web page in a WebView, started from anywhere through the companion's startActivity,
 * which puts the URL and title into the intent. onCreate reads the URL and only sets up and loads
 * the WebView when one is present. The back key waits 200 ms, then steps back through the web
 * history before closing the screen. onDestroy stops, clears and destroys the WebView.
 */
package com.raldaren.aibot.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.raldaren.aibot.App
import com.raldaren.aibot.R
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PureWebActivity:AppCompatActivity(R.layout.activity_webview_pure){

    /**
     * The view is looked up on every access instead of being cached, so it is only found after the
     * layout given to the constructor is inflated.
     */
    private val webView: WebView get() = findViewById(R.id.webView)

    companion object{
        const val WEB_URL = "web_url"
        const val WEB_TITLE = "web_title"
        var wxErrCode = MutableLiveData<Int>(1);

        fun startActivity(url: String?, title: String?=null) {
            val intent = Intent(App.app, PureWebActivity::class.java)
            intent.putExtra(WEB_URL, url)
            intent.putExtra(WEB_TITLE, title)
            // The intent is started from the application context, which has no task of its own, so
            // this flag is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.app.startActivity(intent)
        }
    }


    private fun initWebView(url: String?) {
        WebView.setWebContentsDebuggingEnabled(true)

        val webSettings = webView.settings
        // Adds the brand and model in front of the default agent, for example brand X and model Y
        // give "X Y " followed by the stock string.
        val userAgent = Build.BRAND + ' ' + Build.MODEL + ' ' + webSettings.userAgentString
        webSettings.userAgentString = userAgent

        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content mode exists only from Lollipop onward, so older versions keep
            // their default.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView.webViewClient = object: WebViewClient(){
        }

        webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }

            // Returning true tells the WebView that this client handles the file chooser request.
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                return true
            }
        }

        if (null != url) {
            webView.loadUrl(url)

        }
    }

    /**
     * After a short delay, goes back in the web history or closes the page when there is none.
     */
    @SuppressLint("CheckResult")
    private fun onBackClick() {

        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else if (!isFinishing) {
                        // Calls the base class's handling directly, because this class's
                        // onBackPressed would only start the timer again.
                        super.onBackPressed()
                    }
                }
    }


    override fun onBackPressed() {
        onBackClick()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url: String? = intent.extras?.getString(WEB_URL)

        url?.let {
            initWebView(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The WebView is cleaned up after super.onDestroy, and destroy comes last because the
        // WebView must not be used after it.
        webView.stopLoading()
        webView.loadUrl("null")
        webView.clearHistory()
        webView.removeAllViews()
        webView.onPause()
        webView.clearCache(true)

        webView.settings.javaScriptEnabled = false
        webView.tag = null
        webView.destroy()
    }


}
