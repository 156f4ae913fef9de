package com.raldaren.aibot.viewmodel

import com.raldaren.aibot.activity.MainActivity
import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel
import com.raldaren.aibot.repository.MainRepository
import g.k.i_2

class MainViewModel(mActivity: MainActivity) :
    BaseRepositoryViewModel<MainRepository>(mActivity.application, MainRepository()) {

    /**
     * Nullable so the reference can be cleared; it starts as the constructor's activity.
     */
    private var mActivity: MainActivity? = mActivity

    val mTest = i_2<String>("")

    override fun onModelBind() {
        super.onModelBind()
    }

    fun toSetUp() {
    }

    fun toBuyVip() {
    }
}
