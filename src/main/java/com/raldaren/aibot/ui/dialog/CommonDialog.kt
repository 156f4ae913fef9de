/*
 * Shows a BaseDialog bound to CommonDialogViewModel. showDialog calls show() first, then sets
 * whether the user can cancel it and enables link taps. Last, it passes the title, content, button
 * labels and callback to the view model's initView.
 */
package com.raldaren.aibot.ui.dialog

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.raldaren.aibot.R
import com.raldaren.aibot.base.view.BaseDialog
import com.raldaren.aibot.ui.listener.DialogCallback
import com.raldaren.aibot.viewmodel.CommonDialogViewModel

class CommonDialog(activity: AppCompatActivity) :
    BaseDialog<CommonDialogViewModel>(R.layout.dialog_common, CommonDialogViewModel::class.java, activity, R.style.commonDialogStyle) {

    fun showDialog(
            titleStr: String? = null,
            content:SpannableStringBuilder,
            leftBtnStr: String? = null,
            rightBtnStr: String? = null,
            callback: DialogCallback? = null,
            cancelable:Boolean = false
    ) {
        show()
        setCancelable(cancelable)

        // LinkMovementMethod makes clickable spans inside the SpannableStringBuilder content react
        // to taps. Without it, the spans are drawn but taps on them do nothing.
        findViewById<TextView>(R.id.tv_d_content).movementMethod = LinkMovementMethod.getInstance()

        mRealVM.initView(titleStr,content,leftBtnStr,rightBtnStr,callback)
    }
}
