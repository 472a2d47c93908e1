// Stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd: a placeholder splash page. Once on screen it
// reports onSplashAdShow; after its countdown it closes itself (close type 2); "跳过" closes it at once
// (close type 1); a tap on the page reports onSplashAdClick.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd extends StandInAd {
    private SplashAdListener listener;
    private View splashView;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            FrameLayout page = new FrameLayout(context);
            TextView body = placeholder(context, "AD 开屏广告", 0xFF3F51B5);
            // The tap only reports the click; no landing page opens, unlike a real ad.
            body.setOnClickListener(v -> {
                if (listener != null) listener.onSplashAdClick(this);
            });
            page.addView(body, new FrameLayout.LayoutParams(-1, -1));
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            skip.setPadding(32, 16, 32, 16);
            skip.setOnClickListener(v -> close(1));
            page.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            splashView = page;
            whenShown(page, () -> {
                if (listener != null) listener.onSplashAdShow(this);
                handler.postDelayed(() -> close(2), SPLASH_COUNTDOWN_MS);
            });
        }
        return splashView;
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        release();
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }
}
