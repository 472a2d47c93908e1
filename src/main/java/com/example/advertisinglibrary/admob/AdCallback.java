/*
 * Reports a splash or feed ad's failure message or the ecpm of a shown ad.
 */
package com.example.advertisinglibrary.admob;

/**
 * 开屏、信息流广告回调
 */
public interface AdCallback {
    void onFail(String msg);

    /**
     * 广告展示成功，ecpm 为本次展示的价格
     */
    void onSuccess(int ecpm);
}
