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
