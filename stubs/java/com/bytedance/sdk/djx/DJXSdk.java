// Stand-in for ByteDance's short-drama SDK "DJX": the SDK and its content can't be had here. init keeps
// the config; start reports success on the main thread; service() answers from a small built-in
// catalogue (DJXCatalog); factory() builds placeholder pages (DJXPages).
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;

public final class DJXSdk {
    private static DJXSdkConfig sConfig;
    private static boolean sStarted;

    private DJXSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message, DJXError error);
    }

    public static void init(Context context, String config, DJXSdkConfig sdkConfig) {
        sConfig = sdkConfig;
    }

    public static void start(final StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sStarted = sConfig != null;
            if (listener == null) return;
            if (sStarted) {
                listener.onStartComplete(true, "success", null);
            } else {
                listener.onStartComplete(false, "DJXSdk.init has not been called", new DJXError(-1, "not initialised"));
            }
        });
    }

    public static boolean isStartSuccess() {
        return sStarted;
    }

    public static IDJXService service() {
        return DJXCatalog.SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return DJXPages.FACTORY;
    }
}
