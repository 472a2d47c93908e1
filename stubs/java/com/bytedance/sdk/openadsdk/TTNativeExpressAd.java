// Stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd: a banner whose view is a placeholder strip.
// Once on screen it reports onAdShow; a tap reports onAdClicked; "✕" runs the dislike callback
// (onShow, then onSelected).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd extends StandInAd {
    /** Interaction type reported with show and click: opens in a browser. */
    private static final int INTERACTION_BROWSER = 2;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View bannerView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void uploadDislikeEvent(String event) {
    }

    public View getExpressAdView() {
        if (bannerView == null) {
            LinearLayout strip = new LinearLayout(context);
            TextView body = placeholder(context, "AD 横幅广告", 0xFFFF9800);
            body.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, INTERACTION_BROWSER);
            });
            strip.addView(body, new LinearLayout.LayoutParams(0, -2, 1f));
            TextView close = new TextView(context);
            close.setText("✕");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(0xFFFF9800);
            close.setPadding(24, 0, 24, 0);
            close.setOnClickListener(v -> {
                if (dislikeCallback == null) return;
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            });
            strip.addView(close, new LinearLayout.LayoutParams(-2, -1));
            bannerView = strip;
            whenShown(strip, () -> {
                if (listener != null) listener.onAdShow(strip, INTERACTION_BROWSER);
            });
        }
        return bannerView;
    }
}
