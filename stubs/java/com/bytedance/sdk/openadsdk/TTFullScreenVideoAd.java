// Stand-in for the Pangle (CSJ) ad SDK's TTFullScreenVideoAd: an interstitial (full-screen video) shown
// as a placeholder laid over the activity. It reports show, video completion after StandInAd.VIDEO_MS,
// then close (a tap after the video, or by itself shortly after). An ad shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd extends StandInAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;
    private boolean completed;
    private boolean closed;

    TTFullScreenVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        final View view = placeholder(activity, "AD 插屏视频", 0xFF009688);
        cover(activity, view);
        view.setOnClickListener(v -> {
            if (completed) close(view);
        });
        handler.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        handler.postDelayed(() -> {
            completed = true;
            if (listener != null) listener.onVideoComplete();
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
