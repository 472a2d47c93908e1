// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk: the SDK can't be had here. init keeps the config,
// start reports success on the main thread (failure only when init was never called).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig sConfig;
    private static boolean sReady;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sConfig == null) {
                callback.fail(4000, "TTAdSdk.init has not been called");
                return;
            }
            sReady = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
