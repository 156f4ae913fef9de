/*
 * Receives the WeChat SDK's callbacks. It creates the API with WX_APP_ID and hands every launch
 * intent to handleIntent, which calls onReq or onResp on this activity. Only pay responses are
 * written to App.wxErrCode, and every response finishes the activity.
 */
package com.raldaren.aibot.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.raldaren.aibot.App
import com.raldaren.aibot.base.AppConstant
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调，结果交给App.wxErrCode
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppConstant.WX_APP_ID)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes getIntent return the newest one, not the one the activity was
        // first launched with.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        // Responses of any other type are dropped without touching App.wxErrCode.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            App.wxErrCode.value = resp.errCode
        }
        finish()
    }
}
