package com.raldaren.aibot.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import com.raldaren.aibot.base.viewmodel.BaseLayoutViewModel
import com.raldaren.aibot.ui.listener.DialogCallback
import g.k.i_2

class CommonDialogViewModel(application: Application) : BaseLayoutViewModel(application) {

    var mTitle = i_2<String>()

    var mContent = i_2<SpannableStringBuilder>()

    var mConfirmText = i_2<String>()

    var mCancelText = i_2<String>()

    /**
     * Starts false, and initView never changes it.
     */
    var mGravity = i_2<Boolean>(false)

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

    /**
     * Sets every dialog field at once; a null callback makes both buttons do nothing.
     */
    fun initView(
        title: String?,
        content: SpannableStringBuilder,
        confirmText: String?,
        cancelText: String?,
        callback: DialogCallback?
    ) {
        mTitle.set(title)
        mContent.set(content)
        mConfirmText.set(confirmText)
        mCancelText.set(cancelText)
        mDialogCallback = callback
    }
}
