// Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd: a reward video shown as a placeholder laid over
// the activity. It reports show; after StandInAd.VIDEO_MS the reward (onRewardVerify, onRewardArrived,
// valid) and the video's completion; then close (a tap after the video, or by itself shortly after).
// An ad shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd extends StandInAd {
    private RewardAdInteractionListener listener;
    private boolean shown;
    private boolean completed;
    private boolean closed;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        final View view = placeholder(activity, "AD 激励视频", 0xFFE91E63);
        cover(activity, view);
        view.setOnClickListener(v -> {
            if (completed) close(view);
        });
        handler.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        handler.postDelayed(() -> {
            completed = true;
            if (listener == null) return;
            listener.onRewardVerify(true, 1, "reward", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onVideoComplete();
        }, VIDEO_MS);
        handler.postDelayed(() -> close(view), VIDEO_MS + CLOSE_AFTER_MS);
    }

    private void close(View view) {
        if (closed) return;
        closed = true;
        release();
        uncover(view);
        if (listener != null) listener.onAdClose();
    }
}
