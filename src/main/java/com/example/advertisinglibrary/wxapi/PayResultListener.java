/*
 * Receives a payment result: success or failure with a message, or a cancel.
 */
package com.example.advertisinglibrary.wxapi;

public interface PayResultListener {
    void onPayResult(final boolean isPayOk, String errorInfo);

    void onPayCancel();
}
