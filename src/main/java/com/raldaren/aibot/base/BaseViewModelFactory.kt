/*
 * Hands an already built view model to the lifecycle framework instead of constructing a new one.
 */
package com.raldaren.aibot.base

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory

import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel

//创建自定义的ViewModelProvider.Factory即可
open class BaseViewModelFactory(app: Application, private val viewModel: BaseRepositoryViewModel<*>) : AndroidViewModelFactory(app) {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Ignores modelClass and returns the same instance on every call; the unchecked cast means
        // the requested class must match that instance.
        return viewModel as T
    }
}
