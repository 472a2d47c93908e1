/*
 * Initializes the short-drama SDK and builds three widget kinds: a swipe feed, a channel home list
 * and a single drama's detail player. Each builder makes a detail config with the common unlock
 * mode, the current FREE_SET value and a default unlock listener using LOCK_SET, then asks the SDK
 * factory for the widget. FREE_SET is mutable and read at build time, so changing it only affects
 * widgets created afterwards.
 */
package com.example.advertisinglibrary.playlet

import android.app.Application
import android.util.Log
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.example.advertisinglibrary.util.LogUtils

object DJXHolder {
    private const val TAG = "DJXHolder"

    //设置锁集
    const val LOCK_SET = 2

    //设置免费集数
    var FREE_SET = 0

    /**
     * Delegates to doInitTask; the callback gets the SDK start result, or is never called when the
     * config string is null or empty.
     */
    fun init(application: Application, sdkConfig: String?, callback: ((Boolean) -> Unit)?){
        doInitTask(application, sdkConfig, callback)
    }

    private fun doInitTask(context: Application, config: String?, callback: ((Boolean) -> Unit)?) {
        if (config.isNullOrEmpty()) {
            return
        }
        val build = DJXSdkConfig.Builder()
            .debug(true)
            .newUser(true)
            .build()
        // The privacy controller always reports teenager mode as off, and it is attached before
        // the SDK is initialized with this config.
        build.setPrivacyController(object : IDJXPrivacyController() {
            override fun isTeenagerMode(): Boolean {
                return false
            }
        })
        DJXSdk.init(context, config, build)
        // Logs the success flag, message and error, then forwards only the boolean to the
        // callback.
        DJXSdk.start { isSuccess, msg, error ->
            Log.d(TAG, "doInitTask: $isSuccess, $msg, $error")
            callback?.invoke(isSuccess)
        }
    }

    /**
     * 短剧上下滑 Tab
     */
    fun loadDramaDraw(eventListener: IDJXDramaListener?, pageListener: IDJXDrawListener?, adListener: IDJXAdListener?): IDJXWidget {
        // The raw adListener goes to the detail config, while the feed itself receives it wrapped
        // in DefaultAdListener. The event and page listeners are each wrapped in default listeners
        // too.
        val detailConfig = DJXDramaDetailConfig
            .obtain(DJXDramaUnlockAdMode.MODE_COMMON, FREE_SET, DefaultDramaUnlockListener(LOCK_SET, null))
            .listener(DefaultDramaListener(eventListener))
            .adListener(adListener)

        val params = DJXWidgetDrawParams.obtain()
            .adOffset(0) //信息流广告出现的位置
            .drawContentType(1)  //触发解锁广告来源 0接管， 1短剧sdk接管（可以触发二次确认弹窗）
            .drawChannelType(1) //上下滑短剧类型 0：付费 1 免费
            .hideClose(true, null)  //隐藏返回按钮
            .hideChannelName(true)
            //详情页个性化配置
            .detailConfig(detailConfig)
            .listener(DefaultDrawListener(pageListener))
            .adListener(DefaultAdListener(adListener))
        return DJXSdk.factory().createDraw(params)
    }


    /**
     * 短剧频道列表 Tab
     */
    fun loadDramaHome(listener: IDJXDramaHomeListener?): IDJXWidget {
        // Logs the free-episode count that this home widget will be built with.
        LogUtils.e("FREE_SET =${FREE_SET}")
        val detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON,
            FREE_SET,
            DefaultDramaUnlockListener(LOCK_SET, null)
        )
        // The detail config travels with the home params for dramas opened from the list, and the
        // caller's listener is wrapped so that each click is logged before it is forwarded.
        val params = DJXWidgetDramaHomeParams.obtain(detailConfig)
            .showBackBtn(false)
            .listener(DefaultDramaHomeListener(listener))
        return DJXSdk.factory().createDramaHome(params)
    }

    fun createDramaDetail(dramaId: Long, index: Int): IDJXWidget {
        // Unlike the feed and home builders, this passes no drama, page or ad listener, only the
        // unlock listener with a null second argument. Playback starts at duration 0.
        return DJXSdk.factory().createDramaDetail(
            DJXWidgetDramaDetailParams
                .obtain(
                    dramaId,  //短剧ID
                    index,  //第几集
                    DJXDramaDetailConfig
                        .obtain(
                            DJXDramaUnlockAdMode.MODE_COMMON,
                            FREE_SET,
                            DefaultDramaUnlockListener(LOCK_SET, null)
                        )
                )
                .currentDuration(0)
                .fromGid("-1")
                .from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
        )
    }

}
