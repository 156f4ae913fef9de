/*
 * Runs the payment and start-up logic behind a web screen. On bind it reads an optional title from
 * the bundle, caches the user profile and checks for an app update. A payment starts in
 * createOrder, which creates an order and passes its rid to requestOrdersPay. requestOrdersPay
 * then dispatches by pay mode to Alipay, WeChat or a browser link. Alipay results come back
 * through mAliHandler, which calls ordersInfo. ordersInfo confirms the order and then calls
 * requestUserInfo(false), where vip_level decides the final success or failure toast. mOrderNumber
 * carries the order id from the pay response to the Alipay result handler.
 */
package com.raldaren.aibot.viewmodel

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.raldaren.aibot.App
import com.raldaren.aibot.activity.MyWebActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel
import com.raldaren.aibot.entity.PayResult
import com.raldaren.aibot.entity.WeixinSignBean
import com.raldaren.aibot.network.launch
import com.raldaren.aibot.repository.WebViewRepository
import com.raldaren.aibot.ui.dialog.UpdateAppDialog
import com.raldaren.aibot.utils.CommonUtil
import com.raldaren.aibot.utils.HawkUtil
import com.raldaren.aibot.utils.log
import com.raldaren.aibot.utils.showToast
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import androidx.databinding.ObservableField
import org.json.JSONObject

class WebViewModel(activity: MyWebActivity) : BaseRepositoryViewModel<WebViewRepository>(activity.application, WebViewRepository()) {

    /**
     * Nullable activity reference used for browser opening, web view back navigation, the Alipay
     * PayTask and the update dialog's fragment manager.
     */
    private var mActivity:MyWebActivity? = activity

    /**
     * The title bar stays hidden unless onModelBind finds a non-empty web_title. Its left action
     * finishes the screen.
     */
    var mTitleVM = TitleViewModel(leftAction={ finish() }, title = "", isVisible = View.GONE)

    val mUrl = ObservableField("")

    /**
     * Tags Alipay result messages so mAliHandler can recognise them.
     */
    private val SDK_PAY_FLAG = 1

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. It keeps the last rid until a
         * later pay response overwrites it.
         */
        var mOrderNumber:String? = null
    }

    override fun onModelBind() {
        super.onModelBind()
        var title = mBundle.getString("web_title", null)


        if (!title.isNullOrEmpty()){
            mTitleVM.mIsVisible.set(View.VISIBLE)
            mTitleVM.mTitle.set(title)
        }
        // With isInit true, user data is only cached and no payment toast is shown.
        requestUserInfo(true)
        requestUpdate()
    }

    /**
     * 创建订单
     */
    fun createOrder(orderInfo: String){
        // Throws JSONException if orderInfo is malformed or lacks the type or pay_mode keys.
        val json = JSONObject(orderInfo)

        val type = json.getInt("type")
        val payMode = json.getInt("pay_mode")     // 支付方式


        // Runs before any network call, so a missing WeChat client stops both mode 2 and mode 4
        // early.
        if ((payMode == 2 || payMode == 4) && !CommonUtil.isWeixinAvilible()) {
            ToastUtils.showShort("您需要安装微信客户端！")
            return
        }

        launch {
            val orderData = getMRepo().postOrdersIndex(type).data

            // 百度生态联盟拉新数据-创建订单
            if (orderData?.is_report == 1) {
                // These saved values are read later by ordersInfo once the order reports status 2.
                HawkUtil.saveValue("baidu_appappear_order", true)
                HawkUtil.saveValue("baidu_appappear_order_price", orderData.price)
                HawkUtil.saveValue("baidu_appappear_order_pay_status", HawkUtil.getValue("is_pay", 0))
            }

            // If the response has no data or no rid, nothing further happens and no message is
            // shown.
            orderData?.rid?.let { requestOrdersPay(it, payMode) }
        }
    }

    /**
     * 请求订单支付
     */
    private fun requestOrdersPay(orderNum:String, payMode: Int){
        launch {
            val mOrdersPayData = getMRepo().postOrdersPay(orderNum, payMode).data ?: return@launch

            // Stores the rid from the pay response, which can differ from orderNum, so the Alipay
            // handler can query it later.
            mOrderNumber = mOrdersPayData.rid
            when(payMode){
                1 -> aliPay(mOrdersPayData.ali_data)                        // 阿里支付
                2 -> mOrdersPayData.weixin_data?.let { wxPay(it) }          // 微信支付
                4 -> {                                                      // 浏览器支付链接
                    val url = mOrdersPayData.url
                    if (url.isNullOrEmpty())
                        "支付链接错误".showToast()
                    else
                        mActivity?.openBrowse(mOrdersPayData.url)
                }
                else -> "支付方式错误".showToast()
            }
        }
    }

    /**
     * 请求订单状态
     */
    fun ordersInfo(rid:String, isWebView:Boolean = false){
        // When called from the web view, it navigates back before the order query starts.
        if (isWebView) mActivity?.webviewGoBack()
        launch {
            val bean = getMRepo().postOrdersInfo(rid)
            val code = bean.code
            if (code == null || code != AppConstant.SUCCESS) {
                // A missing code counts as failure, and a null msg is shown as the text "null".
                bean.msg.toString().showToast()
                return@launch
            }
            // Only status 2 counts as paid. The success toast itself waits for
            // requestUserInfo(false) to see a non-zero vip_level.
            if (bean.data?.status == 2) {
                requestUserInfo(false)

                // 百度生态联盟拉新
                if (HawkUtil.getValue("baidu_appappear_order", false)) {
                    // clearAppearPrice runs only after a successful report, so a failed report
                    // leaves the flag set and is retried on the next paid order query.
                    val value = HawkUtil.getValue("baidu_appappear_order_price", String())
                    val baiduData = getMRepo().postAppAppear("2", value)
                    if (baiduData.code == AppConstant.SUCCESS) {

                        HawkUtil.clearAppearPrice()
                    }

                }
            }
            else
                "支付失败".showToast()
        }
    }

    //region - 请求用户信息
    private fun requestUserInfo(isInit: Boolean) {
        launch(false) {
            val data = getMRepo().getUserInfo().data ?: return@launch

            HawkUtil.saveUserData(data)

            if (isInit) return@launch

            // A non-zero vip_level is taken as proof of payment, and the web view then steps back.
            if (data.vip_level != 0) {
                "支付成功".showToast()
                mActivity?.webviewGoBack()
            } else
                "支付失败".showToast()
        }
    }
    //endregion


    /**
     * 阿里支付
     */
    private fun aliPay(aliData: String?){
        // A null payload ends silently with no toast.
        if (aliData == null) return
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to mAliHandler to be handled on the handler's thread.
        val payRunnable = Runnable {
            val alipay = PayTask(mActivity)
            //调用支付接口，获取支付结果
            val result: Map<String, String> = alipay.payV2(aliData, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mAliHandler.sendMessage(msg)
        }
        Thread(payRunnable).start()
    }

    @SuppressLint("HandlerLeak")
    private val mAliHandler = object:Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // Unchecked cast of the map that the pay thread put into msg.obj.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    payResult.toString().log()
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    //拿到参数
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus

                    //判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功拉起后台查询orders
                        mOrderNumber?.let {
                            ordersInfo(it)
                        }
                    }
                    else if (TextUtils.equals(resultStatus, "6001")) {
                        "支付已取消".showToast()
                    }
                }
            }
        }
    }


    /**
     * 微信支付
     */
    private fun wxPay(bean: WeixinSignBean){
        // The app is registered, then both the installed check and the supported API level must
        // pass before a request is sent.
        val msgApi = WXAPIFactory.createWXAPI(App.app, "YOUR_WECHAT_APP_ID")
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
        if (!msgApi.isWXAppInstalled) {
            "请安装微信后使用".showToast()
            return
        } else if (msgApi.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            "当前微信版本不支持支付".showToast()
            "当前微信版本不支持支付".log()
            return
        }
        val request = PayReq()
        // Each field is copied one-to-one from the server-supplied bean, and none are computed
        // locally.
        request.appId = bean.appid
        request.partnerId = bean.partnerid
        request.prepayId = bean.prepayid
        request.nonceStr = bean.noncestr
        request.timeStamp = bean.timestamp
        request.packageValue = bean.mypackage
        request.sign = bean.sign
        msgApi.sendReq(request)
    }


    //region - 更新相关
    /**
     * app更新
     */
    private fun requestUpdate() {
        launch(false){
            val data = getMRepo().getUpdateData().data ?: return@launch

            // Any value other than 1 means no update and nothing is shown.
            if (data.isupdate!=1)return@launch

            //强制更新/首次没有提示
            if (data.forcedupdate==1 || HawkUtil.getValue(data.ver + "FIRST_UPDATE_HINT", true)) {
                HawkUtil.saveValue(data.ver + "FIRST_UPDATE_HINT", false)

                val dialog = UpdateAppDialog.newInstance()
                    .setVersionBean(data)
                    .setActivity(mActivity)

                dialog.show(mActivity!!.supportFragmentManager, "")
            }
        }
    }
    //endregion
}
