// Part of the stand-in for the DP content SDK (not an SDK class): the short-video feed page. Each video
// is a placeholder card; a tap moves to the next one. Through the draw listener it reports request
// start and success for each batch of videos, page changes (not the first page), play, completion after
// VIDEO_MS, pause and continue with the page's visibility, and "over" when a video is left; "✕" (unless
// hidden) reports close.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class DPDrawPage extends Fragment {
    /** Videos handed over per request. */
    static final int BATCH = 10;
    /** Length of every stand-in video. */
    static final long VIDEO_MS = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DPWidgetDrawParams params;
    private TextView card;
    private int position = -1;
    private int loaded;
    private boolean playing;
    private boolean completed;

    static DPDrawPage create(DPWidgetDrawParams params) {
        DPDrawPage page = new DPDrawPage();
        page.params = params;
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        card = new TextView(inflater.getContext());
        card.setTextColor(Color.WHITE);
        card.setTextSize(22);
        card.setGravity(Gravity.CENTER);
        // A tap steps to the next video; the real feed is swiped and plays actual videos.
        card.setOnClickListener(v -> next());
        root.addView(card, new FrameLayout.LayoutParams(-1, -1));
        if (params != null && !params.hideClose) {
            TextView close = new TextView(inflater.getContext());
            close.setText("✕");
            close.setTextColor(Color.WHITE);
            close.setTextSize(22);
            close.setPadding(40, 40, 40, 40);
            close.setOnClickListener(v -> {
                if (params.closeListener != null) params.closeListener.onClick(v);
                report(l -> l.onDPClose());
            });
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) pausePlay(); else resumePlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) resumePlay(); else pausePlay();
    }

    @Override
    public void onDestroyView() {
        stop();
        card = null;
        super.onDestroyView();
    }

    void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
    }

    private void resumePlay() {
        if (card == null || playing || isHidden() || !getUserVisibleHint() || !isResumed()) return;
        if (position < 0) {
            show(0);
            return;
        }
        playing = true;
        report(l -> l.onDPVideoContinue(item(position)));
        if (!completed) scheduleCompletion();
    }

    private void pausePlay() {
        if (!playing) return;
        stop();
        report(l -> l.onDPVideoPause(item(position)));
    }

    private void next() {
        if (position >= 0) {
            final int left = position;
            report(l -> l.onDPVideoOver(item(left)));
        }
        show(position + 1);
    }

    private void show(final int index) {
        stop();
        if (index >= loaded) request();
        boolean first = position < 0;
        position = index;
        completed = false;
        card.setText("短视频 " + (index + 1) + "\n\n点按看下一条");
        if (!first) report(l -> l.onDPPageChange(index));
        playing = true;
        report(l -> l.onDPVideoPlay(item(index)));
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        final int index = position;
        handler.postDelayed(() -> {
            completed = true;
            report(l -> l.onDPVideoCompletion(item(index)));
        }, VIDEO_MS);
    }

    /**
     * Every request succeeds at once with made-up items, so onDPRequestFail and onDPRefreshFinish
     * are never called, unlike the real feed, which fetches over the network.
     */
    private void request() {
        report(l -> l.onDPRequestStart(null));
        final List<Map<String, Object>> batch = new ArrayList<>();
        for (int i = loaded; i < loaded + BATCH; i++) batch.add(item(i));
        loaded += BATCH;
        report(l -> l.onDPRequestSuccess(batch));
    }

    /**
     * Only three keys; the real SDK's video maps carry more keys.
     */
    private static Map<String, Object> item(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", 7000000000L + index);
        map.put("title", "短视频 " + (index + 1));
        map.put("video_duration", (int) (VIDEO_MS / 1000));
        return map;
    }

    private void report(Consumer<IDPDrawListener> call) {
        if (params != null && params.listener != null) call.accept(params.listener);
    }
}
