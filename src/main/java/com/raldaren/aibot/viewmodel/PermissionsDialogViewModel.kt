/*
 * Passes a permissions dialog's confirm and cancel clicks on to the DialogCallback given to
 * initView. If initView has not run yet, or the callback is null, both clicks do nothing.
 */
package com.raldaren.aibot.viewmodel

import android.app.Application
import com.raldaren.aibot.base.viewmodel.BaseLayoutViewModel
import com.raldaren.aibot.ui.listener.DialogCallback

class PermissionsDialogViewModel(application: Application) : BaseLayoutViewModel(application) {

    private var mDialogCallback: DialogCallback? = null

    override fun onModelBind() {
        super.onModelBind()
    }

    fun confirmClick() {
        mDialogCallback?.onConfirm()
    }

    fun cancelClick() {
        mDialogCallback?.onCancel()
    }

    fun initView(
        callback: DialogCallback?
    ) {
        mDialogCallback = callback
    }
}
