/*
 * Backs the main screen with two navigation handlers: one opens settings through SetUpActivity,
 * and the other opens MyWebActivity on AppConstant.PAY_PAGE. It also keeps a nullable reference to
 * the activity and an observable string that starts empty.
 */
package com.raldaren.aibot.viewmodel

import com.raldaren.aibot.activity.MainActivity
import com.raldaren.aibot.activity.MyWebActivity
import com.raldaren.aibot.activity.SetUpActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel
import com.raldaren.aibot.repository.MainRepository
import androidx.databinding.ObservableField

class MainViewModel(mActivity: MainActivity) :
    BaseRepositoryViewModel<MainRepository>(mActivity.application, MainRepository()) {

    private var mActivity: MainActivity? = mActivity

    val mTest = ObservableField<String>("")

    override fun onModelBind() {
        super.onModelBind()
    }

    fun toSetUp() {
        startActivity(SetUpActivity::class.java)
    }

    fun toBuyVip() {
        // Opens MyWebActivity, while the agreement links elsewhere open NoApiWebActivity.
        MyWebActivity.startActivity(AppConstant.PAY_PAGE)
    }
}
