/*
 * EditText whose background is always replaced by what RoundViewUtil builds from its XML
 * attributes.
 */
package com.raldaren.aibot.ui.gradientround

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class GradientEditText : AppCompatEditText {

    constructor(context: Context?) : this(context, null)

    /**
     * A null context throws here; the one-argument constructor arrives with null attrs.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        background = RoundViewUtil.init(context, attrs)
    }
}
