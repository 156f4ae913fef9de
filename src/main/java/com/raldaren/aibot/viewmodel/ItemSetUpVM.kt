package com.raldaren.aibot.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import com.raldaren.aibot.R
import com.raldaren.aibot.ui.rv.BaseItemViewModel
import com.raldaren.aibot.utils.getResDrawable
import g.k.i_2

class ItemSetUpVM(application: Application) : BaseItemViewModel(application) {

    var mIcon = i_2<Drawable>(getResDrawable(R.mipmap.ic_launcher))

    var mContent = i_2<String>("")

    /**
     * Defaults to a no-op, so calling it before one is assigned does nothing.
     */
    var onClick: () -> Unit = {}
}
