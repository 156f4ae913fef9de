package com.raldaren.aibot

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.robolectric.Shadows.shadowOf

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** The shown text view under this view whose text is [text]. */
fun View.textView(text: String): TextView = findAll(this).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

fun findAll(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()

/** Runs the main thread, while background work goes on, until [done] holds (at most 10 s). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}

/** The text of the latest toast, whether a plain one or one with its own view (utilcode's). */
fun latestToast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
    ?: org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { view ->
        findAll(view).filterIsInstance<TextView>().firstOrNull()?.text?.toString()
    }
