/*
 * Holds the text and callback for a generic two-button dialog. initView fills the observable
 * title, content and button labels and stores the callback. The confirm and cancel click handlers
 * then pass clicks on to that callback. If initView has not run yet, or the callback is null, both
 * clicks do nothing.
 */
package com.raldaren.aibot.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import com.raldaren.aibot.base.viewmodel.BaseLayoutViewModel
import com.raldaren.aibot.ui.listener.DialogCallback
import androidx.databinding.ObservableField

class CommonDialogViewModel(application: Application) : BaseLayoutViewModel(application) {

    var mTitle = ObservableField<String>()

    var mContent = ObservableField<SpannableStringBuilder>()

    var mConfirmText = ObservableField<String>()

    var mCancelText = ObservableField<String>()

    /**
     * Starts as false and is not changed anywhere in this class.
     */
    var mGravity = ObservableField<Boolean>(false)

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
        title: String?,
        content: SpannableStringBuilder,
        confirmText: String?,
        cancelText: String?,
        callback: DialogCallback?
    ) {
        // ObservableField.set notifies bound views, so calling initView again replaces the texts
        // already shown.
        mTitle.set(title)
        mContent.set(content)
        mConfirmText.set(confirmText)
        mCancelText.set(cancelText)
        mDialogCallback = callback
    }
}
