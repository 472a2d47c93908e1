// Stand-in for the WeChat OpenSDK's BaseResp: WeChat's answer to a request (errCode 0 = done,
// -2 = cancelled by the user). It travels to the app's callback activity as Intent extras.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "_wxapi_command_type";
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
    }
}
