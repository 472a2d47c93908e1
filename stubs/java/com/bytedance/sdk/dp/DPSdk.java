// Stand-in for ByteDance's content SDK "DP" (short-video feed): the SDK can't be had here. init keeps
// the config, start reports success on the main thread, factory() builds the placeholder feed page.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {
    private static DPSdkConfig sConfig;
    private static boolean sStarted;

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
        sConfig = config;
    }

    public static void start(final StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sStarted = sConfig != null;
            if (listener != null) {
                listener.onStartComplete(sStarted, sStarted ? "success" : "DPSdk.init has not been called");
            }
        });
    }

    public static boolean isStartSuccess() {
        return sStarted;
    }

    public static IDPWidgetFactory factory() {
        return params -> new IDPWidget() {
            private final DPDrawPage page = DPDrawPage.create(params);

            @Override
            public androidx.fragment.app.Fragment getFragment() {
                return page;
            }

            @Override
            public void destroy() {
                page.stop();
            }
        };
    }
}
