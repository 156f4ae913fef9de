/*
 * Base ViewModel that takes a BaseRepository subtype at construction, exposes it through getMRepo,
 * and inherits the layout binding id.
 */
package com.raldaren.aibot.base.viewmodel

import android.app.Application

import com.raldaren.aibot.base.BaseRepository

abstract class BaseRepositoryViewModel<T : BaseRepository>(application: Application, private val mRepo: T) :
    BaseLayoutViewModel(application) {

    fun getMRepo(): T {
        return mRepo
    }
}
