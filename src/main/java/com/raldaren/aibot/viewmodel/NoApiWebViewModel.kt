/*
 * View model for NoApiWebActivity. It holds the page address in an observable and a title bar that
 * starts hidden. On bind, the title bar is shown only when the bundle carries a non-empty
 * web_title. A companion field holds an order number shared by all instances.
 */
package com.raldaren.aibot.viewmodel

import android.view.View
import com.raldaren.aibot.activity.NoApiWebActivity
import com.raldaren.aibot.base.BaseRepository
import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel
import com.raldaren.aibot.repository.WebViewRepository
import androidx.databinding.ObservableField

class NoApiWebViewModel(private var mActivity: NoApiWebActivity) :
    BaseRepositoryViewModel<BaseRepository>(mActivity.application, WebViewRepository()) {

    companion object {
        /**
         * Lives on the companion, so every instance shares it and it outlasts this screen until
         * something else assigns it.
         */
        var mOrderNumber: String? = null
    }

    val mUrl = ObservableField<String>("")

    // The title bar stays hidden unless a web title is passed in
    var mTitleVM = TitleViewModel(leftAction = { finish() }, title = "", isVisible = View.GONE)

    override fun onModelBind() {
        super.onModelBind()
        val title = mBundle.getString("web_title", null)
        // A null or empty title keeps the bar hidden; for example, web_title "Help" makes it
        // visible with the title Help.
        if (!title.isNullOrEmpty()) {
            mTitleVM.mIsVisible.set(View.VISIBLE)
            mTitleVM.mTitle.set(title)
        }
    }
}
