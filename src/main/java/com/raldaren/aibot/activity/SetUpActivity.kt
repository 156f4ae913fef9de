/*
 * Ties the set-up layout to a SetUpViewModel, which the base class gets through getViewModel and
 * which is built with this activity.
 */
package com.raldaren.aibot.activity

import android.app.Application
import com.raldaren.aibot.R
import com.raldaren.aibot.base.ui.BaseVMRepositoryActivity
import com.raldaren.aibot.viewmodel.SetUpViewModel

class SetUpActivity : BaseVMRepositoryActivity<SetUpViewModel>(R.layout.activity_set_up){
    override fun onViewInit() {
        super.onViewInit()

    }


    override fun getViewModel(application: Application): SetUpViewModel{
        return SetUpViewModel(this)
    }

}
