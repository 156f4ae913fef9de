/*
 * LinearLayout whose background is set at construction to what RoundViewUtil builds from its XML
 * attributes.
 */
package com.raldaren.aibot.ui.gradientround

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class GradientLinearlayout(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    init {
        background = RoundViewUtil.init(context, attrs)
    }
}
