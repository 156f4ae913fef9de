/*
 * Base for clickable text spans. It turns off only the underline, and because it does not call
 * super, ClickableSpan's own link coloring is not applied.
 */
package com.raldaren.aibot.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 文字中可点击的部分，颜色由另设的ForegroundColorSpan决定，不加下划线
 */
abstract class SpannableClickable : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
