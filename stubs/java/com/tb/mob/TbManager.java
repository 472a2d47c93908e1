// Stand-in for the TB ad aggregation SDK's TbManager. Its listener types carry only the calls the app
// makes: the interstitial reports through InteractionLoadListener in a real ad's order (SDK id, video
// ready, exposure with the eCPM below, video complete, dismiss); splash and banner put a placeholder in
// the container they are given; init, feed and reward loads have no success call to make, so they
// report nothing. Callbacks run on the main thread.
package com.tb.mob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tb.mob.bean.Position;
import com.tb.mob.config.TbBannerConfig;
import com.tb.mob.config.TbFeedConfig;
import com.tb.mob.config.TbInitConfig;
import com.tb.mob.config.TbInteractionConfig;
import com.tb.mob.config.TbRewardVideoConfig;
import com.tb.mob.config.TbSplashConfig;

public final class TbManager {
    /** eCPM of every stand-in ad, in cents per mille (30 yuan CPM). */
    static final int ECPM = 3000;
    /** SDK id reported through getSDKID: the stand-in network. */
    static final int SDK_ID = 0;
    static final long VIDEO_MS = 3000;
    static final long SPLASH_COUNTDOWN_MS = 3000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TbManager() {
    }

    public enum Orientation { VIDEO_VERTICAL, VIDEO_HORIZONTAL }

    public interface IsInitListener {
        void onFail(String message);
    }

    public interface SplashLoadListener {
        void onFail(String message);
    }

    public interface RewardVideoLoadListener {
        void onFail(String message);
    }

    public interface FeedLoadListener {
    }

    public interface BannerLoadListener {
    }

    public interface InteractionLoadListener {
        void getSDKID(Integer sdkId, String codeId);

        void onClicked();

        void onFail(String message);

        void onDismiss();

        void onExposure(Position adInfo);

        void onVideoReady();

        void onVideoComplete();
    }

    public static void init(Context context, TbInitConfig config, IsInitListener listener) {
    }

    public static void loadSplash(TbSplashConfig config, Activity activity, SplashLoadListener listener) {
        final TextView view = placeholder(activity, "AD 开屏广告");
        MAIN.post(() -> {
            config.container.removeAllViews();
            config.container.addView(view, -1, -1);
        });
        MAIN.postDelayed(() -> config.container.removeView(view), SPLASH_COUNTDOWN_MS);
    }

    public static void loadInteraction(TbInteractionConfig config, Activity activity, InteractionLoadListener listener) {
        final TextView view = placeholder(activity, "AD 插屏广告");
        final boolean[] closed = {false};
        final Runnable dismiss = () -> {
            if (closed[0]) return;
            closed[0] = true;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            listener.onDismiss();
        };
        view.setOnClickListener(v -> listener.onClicked());
        MAIN.post(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view, -1, -1);
            listener.getSDKID(SDK_ID, config.codeId);
            listener.onVideoReady();
            listener.onExposure(new Position(ECPM));
        });
        MAIN.postDelayed(() -> {
            listener.onVideoComplete();
            view.setOnClickListener(v -> dismiss.run());
        }, VIDEO_MS);
        MAIN.postDelayed(dismiss, VIDEO_MS + 1000);
    }

    public static void loadFeed(TbFeedConfig config, Activity activity, FeedLoadListener listener) {
    }

    public static void loadRewardVideo(TbRewardVideoConfig config, Activity activity, RewardVideoLoadListener listener) {
    }

    public static void loadBanner(TbBannerConfig config, Activity activity, BannerLoadListener listener) {
        final TextView view = placeholder(activity, "AD 横幅广告");
        MAIN.post(() -> {
            config.container.removeAllViews();
            config.container.addView(view);
        });
    }

    static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF795548);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
