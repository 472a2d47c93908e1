// Stand-in for the WeChat OpenSDK's PayReq: a payment request (the signed order from the app's server).
package com.tencent.mm.opensdk.modelpay;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String signType;

    @Override
    public int getType() {
        return PayResp.TYPE;
    }

    /** True when every field a payment needs is filled in. */
    public boolean checkArgs() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(packageValue) && !TextUtils.isEmpty(nonceStr)
                && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(sign);
    }
}
