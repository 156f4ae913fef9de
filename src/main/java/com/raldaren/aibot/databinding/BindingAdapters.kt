/*
 * Layout helpers: loadUrl runs only for a non-empty URL, and textIsEmpty is true for null or empty
 * text.
 */
package com.raldaren.aibot.databinding

import android.webkit.WebView

/**
 * 绑定布局中加载网页，地址为空时不加载
 */
fun webViewLoadUrl(webView: WebView, url: String?) {
    if (!url.isNullOrEmpty()) webView.loadUrl(url)
}

/**
 * 文字为空时对应的控件隐藏
 */
fun textIsEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
