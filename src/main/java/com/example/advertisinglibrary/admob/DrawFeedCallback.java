/*
 * Draw feed ad events: failure, the earned ecpm, the ready ad view, and the end of the video.
 */
package com.example.advertisinglibrary.admob;

import android.view.View;

/**
 * Draw 信息流广告回调
 */
public interface DrawFeedCallback {
    void onFail();

    void onReward(int ecpm);

    void onShow(View view);

    void videoComplete();
}
