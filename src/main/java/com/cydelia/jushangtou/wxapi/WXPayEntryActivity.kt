/*
 * Receives WeChat SDK callbacks. On creation it hands its launching intent to the shared API
 * object from WechatHelper, with this activity as the event handler, so the SDK then calls onReq
 * or onResp. Both callbacks finish the activity; onResp first logs the response and forwards it to
 * WechatHelper.weChatCallBack.
 */
package com.cydelia.jushangtou.wxapi

import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.advertisinglibrary.AdLibApplication
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.wxapi.WechatHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 *
 * 描述 微信授权回调界面
 *
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val TAG = "WXPayEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is looked up with the application instance and whatever
        // LibraryConfig.WX_APP_ID holds at this moment.
        WechatHelper.getInstance(
                AdLibApplication.instance as Application?,
                LibraryConfig.WX_APP_ID
        )
                .wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        LogUtils.e("登录回调：weChatCallBack() getType =" + baseResp.type + "  errStr =" + baseResp.errStr + " transaction =" + baseResp.transaction + "   ")
        WechatHelper.getInstance(
                AdLibApplication.instance as Application?,
                LibraryConfig.WX_APP_ID
        )
                .weChatCallBack(baseResp)
        // Finishing only after forwarding lets the helper process the result before this screen
        // closes.
        finish()
    }



}
