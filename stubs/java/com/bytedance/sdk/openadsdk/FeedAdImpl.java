// Part of the stand-in for the Pangle (CSJ) ad SDK (not an SDK class): the feed and draw-feed ad it hands
// out. A template ad: render() reports onRenderSuccess with the placeholder view; once the view is on
// screen it reports onAdShow and, for a draw-feed ad, plays a video of StandInAd.VIDEO_MS (start, complete).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

final class FeedAdImpl extends StandInAd implements TTDrawFeedAd {
    private final boolean draw;
    private MediationExpressRenderListener renderListener;
    private VideoAdListener videoListener;
    private TextView adView;

    FeedAdImpl(Context context, AdSlot slot, boolean draw) {
        super(context, slot);
        this.draw = draw;
    }

    @Override
    public MediationNativeManager getMediationManager() {
        return manager;
    }

    @Override
    public void uploadDislikeEvent(String event) {
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void render() {
        handler.post(() -> {
            View view = getAdView();
            if (videoListener != null) videoListener.onVideoLoad(this);
            if (renderListener != null) {
                renderListener.onRenderSuccess(view, slot.imgWidth, slot.imgHeight, true);
            }
        });
    }

    @Override
    public View getAdView() {
        if (adView == null) {
            adView = placeholder(context, draw ? "AD 视频信息流" : "AD 信息流", draw ? 0xFF673AB7 : 0xFF4CAF50);
            if (slot.imgHeight > 0) adView.setMinHeight(slot.imgHeight);
            adView.setOnClickListener(v -> {
                if (renderListener != null) renderListener.onAdClick();
            });
            whenShown(adView, this::onShown);
        }
        return adView;
    }

    private void onShown() {
        if (renderListener != null) renderListener.onAdShow();
        if (!draw || videoListener == null) return;
        videoListener.onVideoAdStartPlay(this);
        handler.postDelayed(() -> {
            if (videoListener != null) videoListener.onVideoAdComplete(this);
        }, VIDEO_MS);
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        videoListener = listener;
    }

    @Override
    public void destroy() {
        release();
    }
}
