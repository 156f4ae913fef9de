/*
 * Main screen: the base class binds activity_main to a MainViewModel built with this activity, and
 * nothing is added here.
 */
package com.raldaren.aibot.activity

import android.app.Application

import com.raldaren.aibot.R
import com.raldaren.aibot.base.ui.BaseVMRepositoryActivity
import com.raldaren.aibot.viewmodel.MainViewModel

class MainActivity : BaseVMRepositoryActivity<MainViewModel>(R.layout.activity_main) {

    override fun getViewModel(app: Application) = MainViewModel(this)
}
