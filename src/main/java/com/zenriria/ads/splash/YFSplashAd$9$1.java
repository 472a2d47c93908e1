package com.zenriria.ads.splash;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.ExpEntity;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;

/**
 * LoadCallback for a TX entry on the prioritized path. On success it may record an ExpEntity and
 * then shows the ad in the container. On failure it stores the error and emits false, so
 * YFSplashAd$8 counts the attempt and tries again or falls back.
 */
class YFSplashAd$9$1 implements LoadCallback {
    final YFSplashAd$9 parent;
    final ObservableEmitter emitter;

    public YFSplashAd$9$1(YFSplashAd$9 parent, ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    /**
     * With access$1200 true, the price is eCPM times access$1100 over 100 using integer division:
     * eCPM 750 at 60 gives 450.
     */
    public void loadSuccess(int eCPM) {
        if (YFSplashAd.access$1200(parent.outer))
            YFSplashAd.access$1302(parent.outer, new ExpEntity(eCPM * YFSplashAd.access$1100(parent.outer) / 100, AdType.TX));
        // No value is emitted after success, so YFSplashAd$8 never counts this attempt.
        YFSplashAd.access$1500(parent.outer).show(YFSplashAd.access$1400(parent.outer)
        );
    }

    public void loadFailed(AdError error) {
        YFSplashAd.access$602(parent.outer, error);
        emitter.onNext(false);
    }

}
