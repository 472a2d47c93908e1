/*
 * Wraps one WeChat SDK client, built lazily once per process, for login, payment and sharing.
 * Login and payment store the caller's listener and a new loading dialog, send a request, and
 * start one shared 10-second timeout timer. weChatCallBack, called with the SDK response, cancels
 * that timer, hides the dialog and sends the result to the stored listener, chosen by response
 * type. Only one timer and one dialog field exist, so a new login or payment replaces the pending
 * one's timer and dialog. Sharing sends its message with no dialog, timer or listener.
 */
package com.example.advertisinglibrary.wxapi;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.example.advertisinglibrary.R;
import com.example.advertisinglibrary.bean.PayAppUrlEntity;
import com.example.advertisinglibrary.dialog.LoadingDialog;
import com.example.advertisinglibrary.util.AppUtil;
import com.example.advertisinglibrary.util.LogUtils;
import com.example.advertisinglibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WechatHelper {
    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile WechatHelper sInstance = null;
    private final IWXAPI mWxApi;
    private OnThirdLoginListener mLoginListener;
    private PayResultListener mPayResultListener;
    private LoadingDialog mLoadingDialog;
    private Application mApplication;

    /**
     * The application and appId are used only by the first call that creates the instance; later
     * calls ignore them and return that instance.
     */
    public static WechatHelper getInstance(Application application, String appId) {
        if (sInstance == null) {
            synchronized (WechatHelper.class) {
                if (sInstance == null) {
                    sInstance = new WechatHelper(application, appId);
                }
            }
        }
        return sInstance;
    }

    private WechatHelper(Application application, String appId) {
        mWxApi = WXAPIFactory.createWXAPI(application, appId, true);
        mWxApi.registerApp(appId);
        mApplication = application;
    }

    public IWXAPI getWxApi() {
        return mWxApi;
    }

    /**
     * 微信好友登陆，page的类型为Activity实例,loginListener为第三方登陆回到函数
     */
    public void wechatLogin(Activity page, OnThirdLoginListener loginListener) {
        // When WeChat is not installed, a toast is shown and the method returns without calling
        // the listener, so the caller gets no callback.
        if (!AppUtil.isWeixinApplication(mApplication)) {
            ToastUtils.show(R.string.loginlib_wx_uninstalled_hint);
            return;
        }

        mLoadingDialog = new LoadingDialog(page, null);
        mLoadingDialog.showLoading();
        mLoginListener = loginListener;

        new Thread(new Runnable() {

            @Override
            public void run() {
                SendAuth.Req req = new SendAuth.Req();
                //微信登陆，scope固定 snsapi_userinfo
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                mWxApi.sendReq(req);
            }
        }).start();

        // Cancels any timer left by an earlier login or payment so it cannot fire into this new
        // request.
        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }
        // Runs 10,000 ms with 1,000 ms ticks; onTick does nothing, so only onFinish matters and
        // reports failure if no response has cancelled the timer in time.
        timeOutCountDown = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mLoadingDialog.hideLoading();
                mLoginListener.onFailed();
            }
        }.start();
    }

    private CountDownTimer timeOutCountDown;

    //微信回调
    public void weChatCallBack(BaseResp baseResp) {
        // Expects mLoadingDialog to have been set by wechatLogin or PayWXOrder. Hiding it and
        // cancelling the timer happen first, for every response type, so the timeout cannot also
        // fire after a real answer.
        mLoadingDialog.hideLoading();
        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }
        LogUtils.e("登录回调：weChatCallBack() getType = " + baseResp.getType());
        switch (baseResp.getType()) {
            // Type 1 is the authorization response, as the cast shows: errCode 0 passes the code,
            // -2 means the user cancelled, and any other code, for example -4, calls onFailed.
            case 1:
                LogUtils.e("登录回调：微信授权() baseResp.errCode  = " + baseResp.errCode);
                if (baseResp.errCode == 0) {
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    mLoginListener.onSuccess(authResp.code);
                } else if (baseResp.errCode == -2) {
                    mLoginListener.onCancel();
                } else {
                    mLoginListener.onFailed();
                }
                break;
            // Type 5 is the payment result; each branch skips notification when no payment
            // listener is set, and a failure passes the SDK's errStr as the message.
            case 5:
                LogUtils.e("登录回调：微信授权() baseResp.errCode  = " + baseResp.errCode);
                mLoadingDialog.hideLoading();
                if (baseResp.errCode == 0) {
                    if (mPayResultListener != null) {
                        mPayResultListener.onPayResult(true, "支付成功");
                    }
                } else if (baseResp.errCode == -2) {
                    if (mPayResultListener != null) {
                        mPayResultListener.onPayCancel();
                    }
                } else {
                    if (mPayResultListener != null) {
                        mPayResultListener.onPayResult(false, baseResp.errStr);
                    }
                }
                break;
            // Any other response type gets only the dialog hidden and the timer cancelled above.
            default:
                break;
        }
    }

    /**
     * 分享网页 title为最上面标题，descr为摘要，path是点开跳转的页面链接地址，bitmap为分享图标
     */
    public void shareWeb(String path, String title, String descr, Bitmap bitmap) {
        IWXAPI api = getWxApi();
        // Installation is checked through the SDK here, not AppUtil; without WeChat a toast is
        // shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        WXWebpageObject wpo = new WXWebpageObject();
        wpo.webpageUrl = path;
        WXMediaMessage msg = new WXMediaMessage(wpo);
        msg.title = title;
        msg.description = descr;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // Web pages always go to a chat session, never to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWxApi().sendReq(req);

    }

    /**
     * 分享图片，imageData为要分享的图片，type为0时分享给好友，否则分享到朋友圈
     */
    public void shareImage(Bitmap imageData, int type) {
        IWXAPI api = getWxApi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        WXImageObject imgObj = new WXImageObject(imageData);
        WXMediaMessage msgImage = new WXMediaMessage();
        msgImage.mediaObject = imgObj;
        // Scales to exactly 150x150 whatever the aspect ratio, so a 600x300 image is stretched.
        Bitmap bmp_thumb = Bitmap.createScaledBitmap(imageData, 150, 150, true);
        // A 150x150 image is its own thumbnail, so the thumbnail's bytes are taken before the
        // caller's bitmap is recycled. After this the caller's bitmap is unusable.
        msgImage.thumbData = bmpToByteArray(bmp_thumb);
        imageData.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msgImage;
        // Type 0 sends to a chat session; any other value, for example 1 or -1, posts to the
        // timeline.
        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        getWxApi().sendReq(req);
    }

    public static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the whole encoded image is
        // returned.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }


    /**
     * 支付请求
     */
    public void PayWXOrder(final Activity page, PayAppUrlEntity data, PayResultListener payResultListener) {
        if (!AppUtil.isWeixinApplication(mApplication)) {
            ToastUtils.show(R.string.loginlib_wx_uninstalled_hint);
            return;
        }

        mPayResultListener = payResultListener;
        mLoadingDialog = new LoadingDialog(page, null);
        mLoadingDialog.showLoading();

        // Every field except packageValue and signType comes from data, so data must not be null.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        request.signType = "MD5";//微信支付 默认加密方式MD5

        // Arguments are checked locally before sending; on failure the dialog is hidden, failure
        // is reported and no timer starts. The listener is called here without a null check, so
        // payResultListener must not be null.
        if (!request.checkArgs()) {
            mLoadingDialog.hideLoading();
            mPayResultListener.onPayResult(false, "支付参数有误");
            return;
        }
        mWxApi.sendReq(request);

        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }
        // Shares the timer with login, but here a 10-second timeout is reported as a cancel rather
        // than a failure.
        timeOutCountDown = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mLoadingDialog.hideLoading();
                mPayResultListener.onPayCancel();
            }
        }.start();
    }
}
