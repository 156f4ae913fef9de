/*
 * Shows the permissions layout through a BaseDialog bound to PermissionsDialogViewModel.
 * showDialog displays the dialog and makes it non-cancelable, then gives the callback to the view
 * model's initView.
 */
package com.raldaren.aibot.ui.dialog

import androidx.appcompat.app.AppCompatActivity

import com.raldaren.aibot.R
import com.raldaren.aibot.base.view.BaseDialog
import com.raldaren.aibot.ui.listener.DialogCallback
import com.raldaren.aibot.viewmodel.PermissionsDialogViewModel

class PermissionsDialog(activity: AppCompatActivity) :
    BaseDialog<PermissionsDialogViewModel>(R.layout.dialog_permissions, PermissionsDialogViewModel::class.java, activity, R.style.commonDialogStyle) {

    fun showDialog(
            callback: DialogCallback? = null
    ) {
        show()
        setCancelable(false)
        mRealVM.initView(callback)
    }
}
