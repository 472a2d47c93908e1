/*
 * Starts the short-video content SDK and builds its draw widget. init registers the SDK with the
 * settings file from assets and then starts it. The start result, success or failure, is logged
 * and posted to Bus as a DPStartEvent, which Bus delivers on the main thread. isDPStarted asks the
 * SDK directly, so a caller can check the state without waiting for the event.
 */
package com.example.advertisinglibrary.admob;

import android.app.Application;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.example.advertisinglibrary.admob.bus.Bus;
import com.example.advertisinglibrary.admob.bus.DPStartEvent;
import com.example.advertisinglibrary.util.LogUtils;

/**
 * 短视频内容 SDK（DP）的初始化与组件创建。启动结果以 DPStartEvent 发到 Bus 上。
 */
public class DPHolder {
    private static final String TAG = "DPHolder";

    /**
     * settingName 为 assets 中的 SDK 配置文件名
     */
    public static void init(Application application, String settingName) {
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(true)
                .build();
        DPSdk.init(application, settingName, config);
        DPSdk.start((isSuccess, message) -> {
            LogUtils.d(TAG, "DPSdk start: " + isSuccess + ", " + message);
            Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
        });
    }

    public static boolean isDPStarted() {
        return DPSdk.isStartSuccess();
    }

    public static IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
