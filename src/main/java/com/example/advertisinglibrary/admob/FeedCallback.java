package com.example.advertisinglibrary.admob;

import android.view.View;

/**
 * 返回广告 View 的信息流回调
 */
public interface FeedCallback {
    void onFail();

    /**
     * isExpress 为 true 时是模板渲染的 View，false 时是自渲染的 View
     */
    void onView(View view, boolean isExpress);

    void onEcpm(int ecpm);
}
