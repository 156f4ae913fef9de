/*
 * Base for screens that bind a layout to a repository view model. onCreate inflates layoutId, gets
 * the model from getViewModel through BaseViewModelFactory, passes it the intent extras and sets
 * it as the layout variable whose id comes from id(). It then ties isFinish to finish and
 * isDialogShow to the loading dialog. Finally it calls onModelBind and onViewInit, so subclasses
 * can use mBinding and mRealVM there.
 */
package com.raldaren.aibot.base.ui

import android.app.Application
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.raldaren.aibot.base.BaseViewModelFactory
import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel

/**
 * 绑定布局与ViewModel的activity基类
 */
abstract class BaseVMRepositoryActivity<VM : BaseRepositoryViewModel<*>>(@LayoutRes private val layoutId: Int) : BaseActivity() {

    lateinit var mRealVM: VM

    lateinit var mBinding: ViewDataBinding

    abstract fun getViewModel(app: Application): VM

    open fun onViewInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        mBinding.lifecycleOwner = this
        val viewModel = getViewModel(application)
        mRealVM = ViewModelProvider(this, BaseViewModelFactory(application, viewModel)).get(viewModel.javaClass)
        // Intents without extras get an empty Bundle, so setBound always receives one.
        mRealVM.setBound(intent.extras ?: Bundle())
        mBinding.setVariable(mRealVM.id(), mRealVM)
        mRealVM.isFinish.observe(this) { if (it) finish() }
        mRealVM.isDialogShow.observe(this) { if (it) showDialog() else hideDialog() }
        mRealVM.onModelBind()
        onViewInit()
    }
}
