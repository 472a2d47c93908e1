// Stand-in for GeeTest GeeGuard (device risk guard): GeeTest's service can't be had here, so the guard
// passes. register keeps the app id and stamps the device; fetchReceipt gives a receipt whose guard
// token is made from them (null before register); submitReceipt answers code 0 on the main thread with
// a receipt that also carries the token "the server" answered with.
package com.geetest.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public final class GeeGuard {
    private static String sAppId;
    private static String sGeeId;
    private static String sTimestamp;

    private GeeGuard() {
    }

    public interface CallbackHandler {
        void onCompletion(int code, GeeGuardReceipt receipt);
    }

    public static void register(Context context, String appId) {
        sAppId = appId;
        sTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        sGeeId = token(appId + "|" + context.getPackageName());
    }

    public static GeeGuardReceipt fetchReceipt(Context context, Map<String, String> data) {
        if (sAppId == null) return null;
        return new GeeGuardReceipt(sAppId, sGeeId, sTimestamp, geeToken(), "", "");
    }

    public static void submitReceipt(Context context, Map<String, String> data, final CallbackHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sAppId == null) {
                handler.onCompletion(-1, new GeeGuardReceipt("", "", "", "", "", "{\"status\":\"unregistered\"}"));
                return;
            }
            String geeToken = geeToken();
            String responded = token(geeToken + "|responded");
            handler.onCompletion(0, new GeeGuardReceipt(sAppId, sGeeId, sTimestamp, geeToken, responded,
                    "{\"status\":\"success\",\"gee_token\":\"" + responded + "\"}"));
        });
    }

    private static String geeToken() {
        return token(sAppId + "|" + sGeeId + "|" + sTimestamp);
    }

    private static String token(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
