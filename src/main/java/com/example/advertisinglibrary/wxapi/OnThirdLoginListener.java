/*
 * Receives a login result: the authorization code on success, otherwise a cancel or a failure.
 */
package com.example.advertisinglibrary.wxapi;

/**
 * 微信登陆回调
 */
public interface OnThirdLoginListener {
    //参数为微信授权返回的code
    void onSuccess(String code);

    void onCancel();

    void onFailed();
}
