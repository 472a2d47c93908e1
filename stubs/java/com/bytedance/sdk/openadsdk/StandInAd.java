// Part of the stand-in for the Pangle (CSJ) ad SDK (not an SDK class): what every stand-in ad shares.
// The one eCPM all ads report, the lengths of a video ad and of the splash countdown, the main-thread
// handler every callback goes through, and the placeholder views that stand for the ad creatives.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

abstract class StandInAd {
    /** eCPM of every stand-in ad, in cents per mille as MediationAdEcpmInfo.getEcpm is read (30 yuan CPM). */
    static final String ECPM = "3000";
    /** How long a stand-in video ad (reward, full screen, draw feed) plays. */
    static final long VIDEO_MS = 3000;
    /** The splash ad's countdown; at its end the splash closes itself (close type 2). */
    static final long SPLASH_COUNTDOWN_MS = 3000;
    /** A full-screen ad closes itself this long after its video ends, unless tapped closed before. */
    static final long CLOSE_AFTER_MS = 1000;

    final Context context;
    final AdSlot slot;
    final Handler handler = new Handler(Looper.getMainLooper());
    final MediationNativeManager manager;

    StandInAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        final MediationAdEcpmInfo ecpm = new MediationAdEcpmInfo(slot.codeId, ECPM);
        manager = new MediationNativeManager() {
            @Override
            public boolean isExpress() {
                return true;
            }

            @Override
            public MediationAdEcpmInfo getShowEcpm() {
                return ecpm;
            }

            @Override
            public void destroy() {
                release();
            }
        };
    }

    /** Drops every callback this ad still has pending. */
    void release() {
        handler.removeCallbacksAndMessages(null);
    }

    static TextView placeholder(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** Runs action once, when view first reaches the screen (a real ad counts its show then). */
    static void whenShown(final View view, final Runnable action) {
        if (view.isAttachedToWindow()) {
            view.post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                v.post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Lays view over the whole activity, as a full-screen ad covers the page. */
    static void cover(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        view.setClickable(true);
        content.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void uncover(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
