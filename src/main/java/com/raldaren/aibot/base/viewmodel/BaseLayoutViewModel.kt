package com.raldaren.aibot.base.viewmodel

import android.app.Application

import com.raldaren.aibot.base.VariableId

open class BaseLayoutViewModel(application: Application) : BaseViewModel(application), VariableId {

    /**
     * Every subclass reports 2 here unless it overrides id().
     */
    override fun id() = 2
}
