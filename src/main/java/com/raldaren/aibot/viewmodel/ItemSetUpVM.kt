/*
 * One row in the settings list: an icon that defaults to the launcher icon, a text label, and an
 * onClick action that the owner replaces; the default action does nothing.
 */
package com.raldaren.aibot.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import com.raldaren.aibot.R
import com.raldaren.aibot.ui.rv.BaseItemViewModel
import com.raldaren.aibot.utils.getResDrawable
import androidx.databinding.ObservableField

class ItemSetUpVM(application: Application) : BaseItemViewModel(application) {

    var mIcon = ObservableField<Drawable>(getResDrawable(R.mipmap.ic_launcher))

    var mContent = ObservableField<String>("")

    var onClick: () -> Unit = {}
}
