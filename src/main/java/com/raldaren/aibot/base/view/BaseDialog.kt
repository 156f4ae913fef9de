/*
 * Base for dialogs that each own a view model. The model comes straight from
 * AndroidViewModelFactory.create, so it is not kept in the activity's ViewModelStore. The init
 * block inflates layoutId with the activity as lifecycle owner and sets the model as the variable
 * named by its id(). onModelBind runs only after the content view is set.
 */
package com.raldaren.aibot.base.view

import android.app.Dialog
import android.view.LayoutInflater

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.raldaren.aibot.base.viewmodel.BaseLayoutViewModel

/**
 * 绑定布局与ViewModel的dialog基类，每个dialog有自己的ViewModel
 */
open class BaseDialog<VM : BaseLayoutViewModel>(
    @LayoutRes layoutId: Int,
    vmClass: Class<VM>,
    activity: AppCompatActivity,
    @StyleRes themeRes: Int
) : Dialog(activity, themeRes) {

    val mRealVM: VM = ViewModelProvider.AndroidViewModelFactory(activity.application).create(vmClass)

    init {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), layoutId, null, false)
        binding.lifecycleOwner = activity
        binding.setVariable(mRealVM.id(), mRealVM)
        setContentView(binding.root)
        mRealVM.onModelBind()
    }
}
