package com.raldaren.aibot.base.viewmodel

import android.app.Application

import com.raldaren.aibot.BR
import com.raldaren.aibot.base.VariableId

open class BaseLayoutViewModel(application: Application) : BaseViewModel(application), VariableId {

    /**
     * Every subclass binds as the layout variable unless it overrides id().
     */
    override fun id() = BR.layout
}
