/*
 * Gates startup behind a chain of consent dialogs, then opens a web chat page. On first launch
 * onViewInit shows the agreement dialog, and declining walks through showSecondDialog and
 * showThirdDialog, which either loop back to the agreement or finish the activity. Accepting runs
 * the app's post-agreement init, clears the first-launch flag, makes sure a machine code is stored
 * and fetches domain info on IO. It then offers a permissions dialog whose cancel and both
 * permission callbacks lead to toMainPage. Later launches skip the dialogs and go from init
 * straight to toMainPage, which ensures a token, sends pending attribution calls and opens the
 * chat URL.
 */
package com.raldaren.aibot.activity

import android.Manifest
import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.lifecycleScope
import com.raldaren.aibot.App
import com.raldaren.aibot.R
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.base.ui.BaseVMRepositoryActivity
import com.raldaren.aibot.network.WanServer
import com.raldaren.aibot.ui.dialog.CommonDialog
import com.raldaren.aibot.ui.dialog.PermissionsDialog
import com.raldaren.aibot.ui.listener.DialogCallback
import com.raldaren.aibot.utils.CommonUtil
import com.raldaren.aibot.utils.HawkUtil
import com.raldaren.aibot.utils.SpannableStringUtil
import com.raldaren.aibot.utils.delay
import com.raldaren.aibot.utils.log
import com.raldaren.aibot.viewmodel.SplashViewModel
import h.g.a.a.d as SoulPermission
import h.g.a.a.g.a as Permission
import h.g.a.a.g.b as Permissions
import h.g.a.a.h.a as CheckRequestPermissionsListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity: BaseVMRepositoryActivity<SplashViewModel>(R.layout.activity_splash) {

    override fun getViewModel(application: Application): SplashViewModel {
        return SplashViewModel(this)
    }

    /**
     * All three consent dialogs share this one instance, and each callback dismisses it before
     * showing the next dialog.
     */
    val mDialog: CommonDialog by lazy {
        CommonDialog(this@SplashActivity)
    }

    private val mPermissionsDialog: PermissionsDialog by lazy {
        PermissionsDialog(this@SplashActivity)
    }

    /**
     * Asks for phone state and storage read and write access; both callbacks move on to
     * toMainPage, so a refusal does not stop startup.
     */
    private fun applyPermission(){
        val soulPermission = SoulPermission.d()
        var permissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        soulPermission.a(Permissions(*permissions), object:CheckRequestPermissionsListener{
            override fun onAllPermissionOk(allPermissions: Array<out Permission>) {
                "allPermissions.size=${allPermissions.size}".log()
                toMainPage()
            }
            override fun onPermissionDenied(refusedPermissions: Array<out Permission>) {
                toMainPage()
            }
        })
    }


    /**
     * This is the entry of the consent chain: confirming continues startup, and the negative
     * button leads to showSecondDialog.
     */
    private fun showHintDialog(){
        mDialog.showDialog("用户协议与隐私政策", SpannableStringUtil.buildSplashDialogContent(),"同意","不同意",
            callback = object : DialogCallback{
                override fun onCancel() {
                    mDialog.dismiss()
                    showSecondDialog()
                }

                override fun onConfirm() {
                    mDialog.dismiss()
                    //同意协议后初始化，并确保机器码已写入本地后再执行其他操作
                    App.app.afterAgreement()
                    // Storing false here is what sends every later launch into the else branch of
                    // onViewInit.
                    HawkUtil.saveValue("key_first_init_app",false)
                    100.delay {
                        val machineCode = HawkUtil.getMachineCode()
                        // A null or blank machine code is generated and saved; an existing one is
                        // kept.
                        if(machineCode.isNullOrBlank()){
                            HawkUtil.saveMachineCode()
                        }
                        // getDomainInfo runs on IO, so the dialog has to be posted back to the UI
                        // thread.
                        lifecycleScope.launch(Dispatchers.IO){
                            mRealVM.getDomainInfo()
                            runOnUiThread {
                                // The permissions dialog is shown only after getDomainInfo has
                                // returned.
                                showPermissionsDialog()
                            }
                        }
                    }

                }
            })
    }

    fun showPermissionsDialog(){
        mPermissionsDialog.showDialog(object : DialogCallback{
            override fun onCancel() {
                mPermissionsDialog.dismiss()
                toMainPage()
            }
            override fun onConfirm() {
                mPermissionsDialog.dismiss()
                applyPermission()
            }
        })
    }

     /**
      * The negative button moves on to showThirdDialog, while the positive one reopens the
      * agreement dialog.
      */
     fun showSecondDialog() {
         mDialog.showDialog("您需要同意本隐私政策\n才能继续使用本应用", SpannableStringBuilder("若您不同意本隐私权政策，很遗憾我们将无法为您提供服务。"),"查看协议","仍不同意",
             callback = object : DialogCallback{
                 override fun onCancel() {
                     mDialog.dismiss()
                     showThirdDialog()
                 }

                 override fun onConfirm() {
                     mDialog.dismiss()
                     showHintDialog()
                 }
             })
     }


    /**
     * This is the last step of the chain: cancel finishes the activity, and confirm returns to
     * showHintDialog, so the user loops until they accept or exit.
     */
    private fun showThirdDialog(){
        mDialog.showDialog("温馨提示", SpannableStringBuilder("亲，要不要再想想？"),"再次查看","退出应用",
            callback = object : DialogCallback{
                override fun onCancel() {
                    mDialog.dismiss()
                    this@SplashActivity.finish()
                }

                override fun onConfirm() {
                    mDialog.dismiss()
                    showHintDialog()
                }
            })
    }

    /**
     * Both startup paths reach this method, so the machine code check is repeated; it only writes
     * when the stored value is null or blank.
     */
    fun toMainPage(){
        val machineCode = HawkUtil.getMachineCode()
        if(machineCode.isNullOrBlank()){
            HawkUtil.saveMachineCode()
        }
        // A failed call (no network, a server error) skips the rest of the calls; the chat page still opens.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace(); toMainPageByToken() }){
            val token = HawkUtil.getToken()
            // A null or empty stored token is replaced with one from getNewToken before any later
            // call in this block.
            if(token == null || token.isEmpty()){
                HawkUtil.saveToken(mRealVM.getNewToken())
            }
            val userInfo = WanServer.api.getUserInfo()
            val baidu_appappear_order = HawkUtil.getValue("baidu_appappear_order", false)
            // When the order flag is set, the stored price is reported only if the user data has
            // is_pay 1 and the stored pay status is 2. Otherwise the stored price is cleared. For
            // example, is_pay 1, status 2 and price "9.9" lead to appAppear("2", "9.9").
            if(baidu_appappear_order){
                // 已支付且支付状态为2时回传订单金额，否则清除
                val data = userInfo.data
                if (data == null || data.is_pay != 1 ||
                    HawkUtil.getValue("baidu_appappear_order_pay_status", 0) != 2
                ) {
                    HawkUtil.clearAppearPrice()
                } else {
                    val price = HawkUtil.getValue("baidu_appappear_order_price", "")
                    val response = WanServer.api.appAppear("2", price)
                    // On any other code the price stays stored, so the report is sent again on the
                    // next call of toMainPage.
                    if (response.code == AppConstant.SUCCESS) {
                        HawkUtil.clearAppearPrice()
                    }

                }
            }
            val channelName = CommonUtil.getChannelName(App.app)
            val baidu_appappear = HawkUtil.getValue("baidu_appappear", true)
            // baidu_appappear defaults to true, so on this channel the "1" call is made on each
            // launch until a success code stores false.
            if(channelName == "z1bda1" && baidu_appappear) {
                //百度App归属回调
                WanServer.api.appAppear("1").apply {
                    if(code == AppConstant.SUCCESS){
                        HawkUtil.saveValue("baidu_appappear", false)
                    }
                }
            }
            toMainPageByToken()
        }
    }

    private fun toMainPageByToken() {
        // With token "abc" and channel "x", the URL is CHAT_VIEW followed by "abc&channel=x".
        // finish then closes the splash so it is not left behind the chat page.
        MyWebActivity.startActivity(AppConstant.CHAT_VIEW + HawkUtil.getToken() + "&channel=" + CommonUtil.getChannelName(App.app))
        finish()
    }

    override fun onViewInit() {
        super.onViewInit( )
        // The flag defaults to true, so a fresh install always starts with the agreement dialog.
        if(HawkUtil.getValue("key_first_init_app",true)){
            showHintDialog()
        }else{
            //同意协议后初始化，并确保机器码已写入本地后再执行其他操作
            App.app.afterAgreement()
            100.delay {
                val machineCode = HawkUtil.getMachineCode()
                if(machineCode.isNullOrBlank()){
                    HawkUtil.saveMachineCode()
                }
                lifecycleScope.launch(Dispatchers.IO){
                    mRealVM.getDomainInfo()
                    runOnUiThread {
                        toMainPage()
                    }
                }
            }
        }
    }


}
