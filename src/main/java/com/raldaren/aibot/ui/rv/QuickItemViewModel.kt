/*
 * Default list item view model: binds under the DataBinding variable BR.item and ignores item
 * clicks unless a subclass overrides onItemClick.
 */
package com.raldaren.aibot.ui.rv

import android.app.Application

import com.raldaren.aibot.BR
import com.raldaren.aibot.base.VariableId
import com.raldaren.aibot.base.viewmodel.BaseViewModel

open class QuickItemViewModel(app: Application) : BaseViewModel(app), ItemClick,
    VariableId {
    override fun id(): Int {
        //类型的识别,DataBinding id
        return BR.item
    }

    override fun onItemClick() {}

}
