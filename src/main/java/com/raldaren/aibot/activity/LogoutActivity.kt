/*
 * Account deletion screen: the base class binds activity_loginout to a LogoutViewModel, and the
 * logout button opens the model's logout dialog only while the notice checkbox is ticked;
 * otherwise it shows a toast.
 */
package com.raldaren.aibot.activity

import android.app.Application

import com.raldaren.aibot.R
import com.raldaren.aibot.base.ui.BaseVMRepositoryActivity
import com.raldaren.aibot.databinding.ActivityLoginoutBinding
import com.raldaren.aibot.utils.showToast
import com.raldaren.aibot.viewmodel.LogoutViewModel

/**
 * 注销账户：勾选须知后申请注销
 */
class LogoutActivity : BaseVMRepositoryActivity<LogoutViewModel>(R.layout.activity_loginout) {

    override fun getViewModel(app: Application) = LogoutViewModel(this)

    override fun onViewInit() {
        super.onViewInit()
        val binding = mBinding as ActivityLoginoutBinding
        binding.tvLogout.setOnClickListener {
            if (binding.cbLogout.isChecked) mRealVM.showLogoutDialog() else showToast("请先勾选注销须知")
        }
    }
}
