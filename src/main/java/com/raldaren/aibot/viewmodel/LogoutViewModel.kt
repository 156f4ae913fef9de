/*
 * Drives an account cancellation screen. It has a title bar whose back action finishes the screen,
 * a notice dialog saying the request awaits review, and links to the privacy and user agreements.
 * The dialog is created from the activity the first time showLogoutDialog runs and is reused after
 * that.
 */
package com.raldaren.aibot.viewmodel

import android.text.SpannableStringBuilder
import com.raldaren.aibot.activity.NoApiWebActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.activity.LogoutActivity
import com.raldaren.aibot.activity.MainActivity
import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel
import com.raldaren.aibot.repository.MainRepository
import com.raldaren.aibot.ui.dialog.CommonDialog
import com.raldaren.aibot.ui.listener.DialogCallback

class LogoutViewModel(activity: LogoutActivity) :
    BaseRepositoryViewModel<MainRepository>(activity.application, MainRepository()) {

    var mTitleVM = TitleViewModel(leftAction = { finish() }, title = "注销账户")

    /**
     * Lazy, so the dialog is created only when first shown, and both callbacks dismiss that same
     * instance.
     */
    private val mDialog by lazy { CommonDialog(activity) }

    override fun onModelBind() {
        super.onModelBind()
    }

    fun showLogoutDialog() {
        mDialog.showDialog(
            "注销提示", SpannableStringBuilder("已收到您的注销信息，等待客服审核通过，请您耐心等待。"),
            "我知道了", callback = object : DialogCallback {
                override fun onConfirm() {
                    // Dismisses the dialog first and then opens MainActivity; this screen is not
                    // finished here.
                    mDialog.dismiss()
                    startActivity(MainActivity::class.java)
                }

                override fun onCancel() {
                    mDialog.dismiss()
                }

            }
        )
    }

    fun onPrivacyPolicyClick() {
        NoApiWebActivity.startActivity(AppConstant.Privacy_agreement)
    }

    fun onUserAgreementClick() {
        NoApiWebActivity.startActivity(AppConstant.user_agreement)
    }
}
