// Part of the stand-in for the DJX short-drama SDK (not an SDK class): its placeholder pages. The player
// page plays one drama (EpisodePlayer); the channel page lists the catalogue and, on a tap, reports
// onItemClick and plays that drama in place ("返回" goes back to the list); the feed page shows one drama
// at a time and "下一部" moves on, reporting the page change to the feed listener.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DJXPages {
    static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        @Override
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            DrawPage page = new DrawPage();
            page.params = params;
            return widget(page);
        }

        @Override
        public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
            HomePage page = new HomePage();
            page.params = params;
            return widget(page);
        }

        @Override
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            DramaPage page = new DramaPage();
            DJXDrama drama = DJXCatalog.find(params.mDramaId);
            if (drama != null) page.player = new EpisodePlayer(drama, params.mIndex, params.mDetailConfig, null);
            return widget(page);
        }
    };

    private DJXPages() {
    }

    private static IDJXWidget widget(final PlayerPage page) {
        return new IDJXWidget() {
            @Override
            public Fragment getFragment() {
                return page;
            }

            @Override
            public void destroy() {
                if (page.player != null) page.player.stop();
            }
        };
    }

    /** A page that holds a player and plays while it is resumed and shown. */
    public static class PlayerPage extends Fragment {
        EpisodePlayer player;

        @Override
        public void onResume() {
            super.onResume();
            if (player != null && !isHidden()) player.resume();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (player != null) player.pause();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (player == null) return;
            if (hidden) player.pause(); else if (isResumed()) player.resume();
        }

        @Override
        public void onDestroyView() {
            if (player != null) player.stop();
            super.onDestroyView();
        }
    }

    public static class DramaPage extends PlayerPage {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (player == null) {
                TextView missing = new TextView(inflater.getContext());
                missing.setText("短剧不存在");
                return missing;
            }
            return player.build(inflater.getContext());
        }
    }

    public static class HomePage extends PlayerPage {
        DJXWidgetDramaHomeParams params;
        private FrameLayout root;
        private View list;
        private View playerView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new FrameLayout(inflater.getContext());
            ScrollView scroll = new ScrollView(inflater.getContext());
            LinearLayout rows = new LinearLayout(inflater.getContext());
            rows.setOrientation(LinearLayout.VERTICAL);
            List<DJXDrama> dramas = DJXCatalog.all();
            for (int i = 0; i < dramas.size(); i++) {
                final DJXDrama drama = dramas.get(i);
                final Map<String, Object> where = new HashMap<>();
                where.put("position", i);
                where.put("row", i);
                where.put("col", 0);
                TextView row = new TextView(inflater.getContext());
                row.setText("《" + drama.title + "》  " + drama.type + " | " + drama.total + "集");
                row.setTextSize(18);
                row.setPadding(40, 36, 40, 36);
                row.setOnClickListener(v -> {
                    if (params != null && params.mListener != null) params.mListener.onItemClick(drama, where);
                    open(drama);
                });
                rows.addView(row);
            }
            scroll.addView(rows);
            list = scroll;
            root.addView(list);
            return root;
        }

        private void open(DJXDrama drama) {
            player = new EpisodePlayer(drama, 1, params == null ? null : params.mDetailConfig, null);
            playerView = player.build(root.getContext());
            player.controls.addView(EpisodePlayer.button(root.getContext(), "返回", v -> close()), 0);
            list.setVisibility(View.GONE);
            root.addView(playerView);
            if (isResumed()) player.resume();
        }

        private void close() {
            player.stop();
            player = null;
            root.removeView(playerView);
            list.setVisibility(View.VISIBLE);
        }
    }

    public static class DrawPage extends PlayerPage {
        DJXWidgetDrawParams params;
        private final List<DJXDrama> feed = DJXCatalog.all();
        private FrameLayout root;
        private View playerView;
        private int position;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new FrameLayout(inflater.getContext());
            root.setBackgroundColor(Color.BLACK);
            show(position, false);
            return root;
        }

        private void show(int index, boolean reportChange) {
            if (player != null) player.stop();
            if (playerView != null) root.removeView(playerView);
            position = index;
            DJXDrama drama = feed.get(index % feed.size());
            player = new EpisodePlayer(drama, 1, params == null ? null : params.mDetailConfig,
                    params == null ? null : params.mListener);
            playerView = player.build(root.getContext());
            player.controls.addView(EpisodePlayer.button(root.getContext(), "下一部", v -> show(position + 1, true)));
            if (params != null && !params.mHideClose && params.mCloseListener != null) {
                player.controls.addView(EpisodePlayer.button(root.getContext(), "✕", params.mCloseListener), 0);
            }
            root.addView(playerView);
            if (reportChange && params != null && params.mListener != null) {
                params.mListener.onDJXPageChange(index, player.item(1));
            }
            if (isResumed() && !isHidden()) player.resume();
        }
    }
}
