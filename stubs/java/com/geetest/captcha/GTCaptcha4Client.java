// Stand-in for GeeTest captcha v4's GTCaptcha4Client: GeeTest's service can't be had here, so every
// verification passes. verifyWithCaptcha answers onSuccess(true, result) on the main thread, the result
// being the JSON a passed captcha gives (lot_number, captcha_output, pass_token, gen_time), made from the
// captcha id and the time of the request. Without a captcha id it answers onFailure.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GTCaptcha4Client {
    private String captchaId;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    private GTCaptcha4Client() {
    }

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public void verifyWithCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(captchaId)) {
                if (failureListener != null) failureListener.onFailure("{\"code\":\"-1\",\"msg\":\"captcha id is empty\"}");
                return;
            }
            String genTime = String.valueOf(System.currentTimeMillis() / 1000);
            String lotNumber = token(captchaId + "|lot|" + genTime);
            try {
                JSONObject result = new JSONObject()
                        .put("captcha_id", captchaId)
                        .put("lot_number", lotNumber)
                        .put("captcha_output", token(lotNumber + "|output"))
                        .put("pass_token", token(lotNumber + "|pass"))
                        .put("gen_time", genTime);
                if (successListener != null) successListener.onSuccess(true, result.toString());
            } catch (JSONException e) {
                if (failureListener != null) failureListener.onFailure(e.toString());
            }
        });
    }

    static String token(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
