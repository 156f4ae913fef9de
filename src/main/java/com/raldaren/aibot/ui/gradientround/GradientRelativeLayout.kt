/*
 * RelativeLayout whose background is set at construction to what RoundViewUtil builds from its XML
 * attributes.
 */
package com.raldaren.aibot.ui.gradientround

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class GradientRelativeLayout(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    init {
        background = RoundViewUtil.init(context, attrs)
    }
}
