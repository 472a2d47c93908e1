// Stand-in for the Aliyun player's AliPlayerFactory. Aliyun's player (native decoder) can't be had here,
// so its player plays nothing: for the URL it is given it reports, on the main thread, loading and
// prepared (duration DURATION_MS), started, the position every second (InfoCode.CurrentPosition), and
// completion at the end; pause, seek and stop act on that clock; release drops the listeners. No URL: an error.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

public final class AliPlayerFactory {
    /** Length of every video the stand-in plays. */
    public static final long DURATION_MS = 60000;
    /** How often the position is reported. */
    static final long POSITION_EVERY_MS = 1000;

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    private static final class StandInPlayer implements AliPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = this::tick;
        private UrlSource source;
        private int state = IPlayer.idle;
        private long position;
        private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
        private OnStateChangedListener stateListener;
        private OnLoadingStatusListener loadingListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnInfoListener infoListener;

        @Override
        public void setTraceId(String traceId) {
        }

        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            stateListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            loadingListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        @Override
        public long getDuration() {
            return state == IPlayer.idle || state == IPlayer.error ? 0 : DURATION_MS;
        }

        @Override
        public void setDataSource(UrlSource source) {
            handler.removeCallbacksAndMessages(null);
            this.source = source;
            position = 0;
            state = IPlayer.idle;
        }

        @Override
        public void prepare() {
            handler.removeCallbacksAndMessages(null);
            position = 0;
            handler.post(() -> {
                if (source == null || TextUtils.isEmpty(source.getUri())) {
                    setState(IPlayer.error);
                    if (errorListener != null) errorListener.onError(new ErrorInfo(-1, "no data source", ""));
                    return;
                }
                if (loadingListener != null) {
                    loadingListener.onLoadingBegin();
                    loadingListener.onLoadingProgress(100, 0f);
                    loadingListener.onLoadingEnd();
                }
                setState(IPlayer.prepared);
                if (preparedListener != null) preparedListener.onPrepared();
            });
        }

        @Override
        public void start() {
            if (state != IPlayer.prepared && state != IPlayer.paused) return;
            setState(IPlayer.started);
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, POSITION_EVERY_MS);
        }

        @Override
        public void pause() {
            if (state != IPlayer.started) return;
            handler.removeCallbacks(tick);
            setState(IPlayer.paused);
        }

        @Override
        public void stop() {
            handler.removeCallbacksAndMessages(null);
            if (state != IPlayer.idle && state != IPlayer.stopped) setState(IPlayer.stopped);
        }

        @Override
        public void seekTo(long positionMs) {
            position = Math.max(0, Math.min(positionMs, DURATION_MS));
            if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
            scaleMode = mode;
        }

        @Override
        public ScaleMode getScaleMode() {
            return scaleMode;
        }

        @Override
        public void clearScreen() {
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            stateListener = null;
            loadingListener = null;
            completionListener = null;
            errorListener = null;
            preparedListener = null;
            infoListener = null;
        }

        private void tick() {
            position = Math.min(position + POSITION_EVERY_MS, DURATION_MS);
            if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
            if (position < DURATION_MS) {
                handler.postDelayed(tick, POSITION_EVERY_MS);
                return;
            }
            setState(IPlayer.completion);
            if (completionListener != null) completionListener.onCompletion();
        }

        private void setState(int newState) {
            state = newState;
            if (stateListener != null) stateListener.onStateChanged(newState);
        }
    }
}
