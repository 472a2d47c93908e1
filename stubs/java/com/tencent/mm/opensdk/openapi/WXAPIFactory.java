// Stand-in for the WeChat OpenSDK's WXAPIFactory. WeChat and its servers can't be had here, so the
// IWXAPI it creates answers every request itself, as WeChat would: WeChat counts as installed; sign-in
// (SendAuth) answers errCode 0 with the code "wxauth_" + the request's state; a payment answers errCode
// payErrCode, -2 (not paid) unless a test sets it. These answers go to the app's callback activity
// <package>.wxapi.WXPayEntryActivity, started on the main thread with the answer in its Intent extras;
// handleIntent reads it back and hands it to the handler's onResp. A share answers errCode 0 (sent) to
// <package>.wxapi.WXEntryActivity, where WeChat sends share answers; an app without that activity gets
// no answer, as from WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    /** errCode of the answer to a payment: -2, not paid, unless a test sets 0 (paid) or another code. */
    public static volatile int payErrCode = -2;
    /** The last request the app handed WeChat. */
    public static volatile BaseReq sent;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context, appId);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context, String appId) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sent = req;
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = ((SendAuth.Req) req).state;
                auth.code = "wxauth_" + auth.state;
                resp = auth;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else if (req instanceof PayReq) {
                resp = new PayResp();
                resp.errCode = payErrCode;
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            final Bundle extras = new Bundle();
            resp.toBundle(extras);
            final String callback = req instanceof SendMessageToWX.Req ? ".wxapi.WXEntryActivity" : ".wxapi.WXPayEntryActivity";
            new Handler(Looper.getMainLooper()).post(() -> {
                String pkg = context.getPackageName();
                Intent intent = new Intent().setClassName(pkg, pkg + callback);
                if (intent.resolveActivityInfo(context.getPackageManager(), 0) == null) return;
                intent.putExtras(extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE)) return false;
            BaseResp resp;
            switch (extras.getInt(BaseResp.KEY_TYPE)) {
                case SendAuth.TYPE:
                    resp = new SendAuth.Resp();
                    break;
                case SendMessageToWX.TYPE:
                    resp = new SendMessageToWX.Resp();
                    break;
                case PayResp.TYPE:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
