// Stand-in for the Aliyun player's IPlayer: the player calls, its listeners, its states and scale modes.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;

public interface IPlayer {
    int idle = 0;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int completion = 6;
    int stopped = 5;
    int error = 7;

    enum ScaleMode { SCALE_ASPECT_FIT }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    void setSurface(Surface surface);

    void surfaceChanged();

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    long getDuration();

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void seekTo(long positionMs);

    void setScaleMode(ScaleMode mode);

    ScaleMode getScaleMode();

    void clearScreen();

    void release();
}
