/*
 * Loading indicator: a dialog in commonDialogStyle that holds only a ProgressBar and cannot be
 * dismissed with the back key.
 */
package com.raldaren.aibot.base.view

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

import com.raldaren.aibot.R

/**
 * 加载动画
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.commonDialogStyle) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
