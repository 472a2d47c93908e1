/*
 * Reward video and banner events: a failure message, exposure, close, and the ecpm of the reward.
 */
package com.example.advertisinglibrary.admob;

/**
 * 激励视频、banner 广告回调
 */
public interface RewardCallBack {
    void onFail(String msg);

    void onExposure();

    void onClose();

    /**
     * 奖励或展示收益，ecpm 为本次展示的价格
     */
    void onReward(int ecpm);
}
