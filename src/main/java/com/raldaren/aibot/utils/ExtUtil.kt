/*
 * Top-level helpers built on App.app: toasts, debug logs, delayed main-thread work, clipboard copy
 * and resource lookup. Toasts and delays go through one lazily created main-looper Handler, so any
 * thread may call them. Each extension variant only forwards to its plain function.
 */
package com.raldaren.aibot.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.raldaren.aibot.App

private const val TAG = "aibot"

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun isNull(any: Any?): Boolean = any == null

/**
 * An extension on Any? compiles to the same static signature as isNull(Any?), so it needs a
 * different JVM name. The same holds for the other Ext-named functions.
 */
@JvmName("isNullExt")
fun Any?.isNull(): Boolean = this == null

/**
 * Both null and false give false.
 */
fun truely(value: Boolean?): Boolean = value == true

/**
 * 短提示，任意线程可调用
 */
fun showToast(msg: String) {
    // Posting rather than showing directly lets background callers use this. The toast appears
    // after the main thread's current task.
    mainHandler.post { Toast.makeText(App.app, msg, Toast.LENGTH_SHORT).show() }
}

@JvmName("showToastExt")
fun String.showToast() = showToast(this)

fun log(msg: String) {
    Log.d(TAG, msg)
}

@JvmName("logExt")
fun String.log() = log(this)

/**
 * 在主线程延时执行，单位毫秒
 */
fun delay(millis: Int, block: () -> Unit) {
    mainHandler.postDelayed(block, millis.toLong())
}

@JvmName("delayExt")
fun Int.delay(block: () -> Unit) = delay(this, block)

fun copyText(text: String) {
    val clipboard = App.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // TAG is only the clip's label; the text is the clip's content.
    clipboard.setPrimaryClip(ClipData.newPlainText(TAG, text))
}

fun getResDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(App.app, id)

fun getDrawable(@DrawableRes id: Int): Drawable? = getResDrawable(id)

fun getResColor(@ColorRes id: Int): Int = ContextCompat.getColor(App.app, id)

fun getResString(@StringRes id: Int): String = App.app.getString(id)
