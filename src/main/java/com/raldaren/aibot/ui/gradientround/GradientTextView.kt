/*
 * TextView whose background is replaced by what RoundViewUtil builds from its XML attributes. Both
 * constructors set the same background, and there is no context-only constructor.
 */
package com.raldaren.aibot.ui.gradientround

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class GradientTextView : AppCompatTextView {
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        background = RoundViewUtil.init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        background = RoundViewUtil.init(context, attrs)
    }
}
