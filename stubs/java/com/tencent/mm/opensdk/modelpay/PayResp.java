// Stand-in for the WeChat OpenSDK's PayResp: WeChat's answer to a PayReq (errCode 0 paid, -2 not paid).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    /** Command type of a payment. */
    public static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
