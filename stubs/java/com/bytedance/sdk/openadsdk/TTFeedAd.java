// Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd: a feed ad rendered from a template (express);
// render() reports onRenderSuccess with the placeholder view, which reports onAdShow once it is on screen.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd extends TTNativeAd {
    MediationNativeManager getMediationManager();

    void uploadDislikeEvent(String event);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    View getAdView();

    void setVideoAdListener(VideoAdListener listener);

    void destroy();

    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
