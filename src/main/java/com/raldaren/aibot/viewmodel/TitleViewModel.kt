/*
 * Holds a title bar's settings, with defaults for a back icon, a status-bar-height top margin and
 * a transparent background. Only the title, the right drawable and the visibility are wrapped in
 * ObservableField, copied once from the constructor values.
 */
package com.raldaren.aibot.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import com.blankj.utilcode.util.BarUtils
import androidx.databinding.ObservableField
import com.raldaren.aibot.R
import com.raldaren.aibot.utils.getDrawable
import com.raldaren.aibot.utils.getResColor

class TitleViewModel(
    var leftDrawable: Drawable? = getDrawable(R.mipmap.ico_back),
    var leftAction: (() -> Unit)? = null,
    var title: String = "",
    var titleColor: Int = getResColor(R.color.color_3c3c3c),
    var rightText: String = "",
    var rightDrawable: Drawable? = null,
    var rightAction: (() -> Unit)? = null,
    var background: Int = getResColor(R.color.transparent),
    var showMarginTop: Boolean = true,
    var marginHeight: Int = BarUtils.getStatusBarHeight(),
    var isVisible: Int = View.VISIBLE
) {

    /**
     * Assigning title later does not update mTitle, so change the observable directly.
     */
    var mTitle = ObservableField<String>(title)
    var mRightDrawable = ObservableField<Drawable>(rightDrawable)
    var mIsVisible = ObservableField<Int>(isVisible)

}
