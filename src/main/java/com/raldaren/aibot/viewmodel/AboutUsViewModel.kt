/*
 * Backs an about screen: on bind it fills a version label from AppConstant.versionName, two link
 * handlers open NoApiWebActivity on the privacy and user agreement addresses, and a tap counter on
 * the icon reveals the channel and build number.
 */
package com.raldaren.aibot.viewmodel

import android.app.Application
import com.raldaren.aibot.activity.NoApiWebActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.App
import com.raldaren.aibot.base.viewmodel.BaseLayoutViewModel
import com.raldaren.aibot.utils.CommonUtil
import com.raldaren.aibot.utils.log
import com.raldaren.aibot.utils.showToast
import androidx.databinding.ObservableField

class AboutUsViewModel(application: Application) : BaseLayoutViewModel(application) {

    /**
     * Counts taps since the last reveal and goes back to zero when the toast shows.
     */
    var mClickCount = 0

    var mTitleVM = TitleViewModel(leftAction = { finish() }, title = "关于我们")

    var mVersionName = ObservableField<String>("")

    override fun onModelBind() {
        super.onModelBind()
        // Adds a "v" prefix, so a versionName of 1.2.0 shows as v1.2.0.
        mVersionName.set("v" + AppConstant.versionName)

    }

    fun onPrivacyPolicyClick() {
        NoApiWebActivity.startActivity(AppConstant.Privacy_agreement)
    }

    fun onUserAgreementClick() {
        NoApiWebActivity.startActivity(AppConstant.user_agreement)
    }

    fun onClickIcon() {
        // Logs the build number on every tap, before it is counted.
        log(CommonUtil.getBuildNumber())
        mClickCount++

        // More than five taps on the icon show the channel and build number
        if (mClickCount > 5) {
            // The count is reset before the toast, so taps one to five do nothing, the sixth shows
            // the toast, and the next toast needs six more taps.
            mClickCount = 0
            showToast(CommonUtil.getChannelName(App.app) + "-" + CommonUtil.getBuildNumber())

        }
    }
}
