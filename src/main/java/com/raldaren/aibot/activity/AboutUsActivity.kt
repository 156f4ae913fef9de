/*
 * Shows the about-us screen: onCreate gets an AboutUsViewModel through the activity's
 * ViewModelProvider, inflates activity_about_us with data binding and sets the model as its layout
 * variable. The activity closes once isFinish turns true, and onModelBind runs last, after that
 * observer is in place.
 */
package com.raldaren.aibot.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.raldaren.aibot.R
import com.raldaren.aibot.base.ui.BaseActivity
import com.raldaren.aibot.databinding.ActivityAboutUsBinding
import com.raldaren.aibot.viewmodel.AboutUsViewModel

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity() {

    lateinit var mRealVM: AboutUsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRealVM = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(AboutUsViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActivityAboutUsBinding>(this, R.layout.activity_about_us)
        binding.lifecycleOwner = this
        binding.setLayout(mRealVM)
        mRealVM.isFinish.observe(this) { if (it) finish() }
        mRealVM.onModelBind()
    }
}
