/*
 * Builds a GradientDrawable from the GradientRound attributes in a view's XML: a corner radius, a
 * two-color gradient or a solid fill, and an optional stroke. With a null context it returns a
 * plain drawable with nothing set.
 */
package com.raldaren.aibot.ui.gradientround

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import com.raldaren.aibot.R

object RoundViewUtil {

    fun init(context: Context?, attrs: AttributeSet?): Drawable {
        val drawable = GradientDrawable()
        if (context == null) return drawable
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GradientRound)
        try {
            drawable.cornerRadius = ta.getDimension(R.styleable.GradientRound_gr_radius, 0f)
            // A gradient needs both start and end colors; if only one is given, the solid color is
            // used instead.
            if (ta.hasValue(R.styleable.GradientRound_gr_startColor) &&
                ta.hasValue(R.styleable.GradientRound_gr_endColor)
            ) {
                // Orientation 1 means top to bottom; 0, an absent value or any other number means
                // left to right.
                drawable.orientation =
                    if (ta.getInt(R.styleable.GradientRound_gr_orientation, 0) == 1) {
                        GradientDrawable.Orientation.TOP_BOTTOM
                    } else {
                        GradientDrawable.Orientation.LEFT_RIGHT
                    }
                drawable.setColors(
                    intArrayOf(
                        ta.getColor(R.styleable.GradientRound_gr_startColor, Color.TRANSPARENT),
                        ta.getColor(R.styleable.GradientRound_gr_endColor, Color.TRANSPARENT)
                    )
                )
            } else {
                drawable.setColor(
                    ta.getColor(R.styleable.GradientRound_gr_solidColor, Color.TRANSPARENT)
                )
            }
            val strokeWidth =
                ta.getDimensionPixelSize(R.styleable.GradientRound_gr_strokeWidth, 0)
            // A width of 0, which is the default, draws no border.
            if (strokeWidth > 0) {
                drawable.setStroke(
                    strokeWidth,
                    ta.getColor(R.styleable.GradientRound_gr_strokeColor, Color.TRANSPARENT)
                )
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even when a read throws.
            ta.recycle()
        }
        return drawable
    }
}
