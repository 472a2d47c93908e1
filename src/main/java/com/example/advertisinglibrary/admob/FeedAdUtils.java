/*
 * Builds the view for a self-rendered feed ad from the large-picture layout. It reports clicks and
 * the view's first display to the given listener.
 */
package com.example.advertisinglibrary.admob;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.example.advertisinglibrary.databinding.MediationListitemAdLargePicBinding;

/**
 * 自渲染（非模板）信息流广告的 View
 */
public class FeedAdUtils {

    /**
     * 用大图模板生成广告 View。View 第一次显示在屏幕上时回调 onAdShow，点击回调 onAdClicked，
     * 点不感兴趣把 View 从父容器移除。parent 只用于生成布局参数，可以为空。
     */
    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, ViewGroup parent,
                                             TTNativeAd.AdInteractionListener listener) {
        // If either argument is missing, the result is null, so callers must handle a null view.
        if (ad == null || activity == null) {
            return null;
        }
        MediationListitemAdLargePicBinding binding =
                MediationListitemAdLargePicBinding.inflate(LayoutInflater.from(activity), parent, false);
        View root = binding.getRoot();
        // The whole card is the click target. With a null listener, clicks and the show event do
        // nothing.
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, ad);
            }
        });
        // The dislike button only detaches the card from its parent; nothing is reported to the
        // listener.
        binding.iconSourceLayout.ivListitemDislikeLayout.setOnClickListener(v -> UIUtils.removeFromParent(root));
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener removes itself first, so onAdShow fires only on the first attach;
                // attaching the same view again reports nothing.
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) {
                    listener.onAdShow(ad);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }
}
