package com.zenriria.ads.splash;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.ExpEntity;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;

/**
 * LoadCallback for a "source1" flow entry. On success it may record an ExpEntity and then shows
 * the TX ad in the container. On failure it stores the error and emits false, so YFSplashAd$1 can
 * advance or fall back.
 */
class YFSplashAd$2$1 implements LoadCallback {
    final YFSplashAd$2 parent;
    final ObservableEmitter emitter;

    public YFSplashAd$2$1(YFSplashAd$2 parent, ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    public void loadSuccess(int eCPM) {
        // The price is recorded only while access$1200 is true. It is eCPM times access$1100 over
        // 100 with integer division, so eCPM 500 at 80 gives 400.
        if (YFSplashAd.access$1200(parent.outer))
            YFSplashAd.access$1302(parent.outer, new ExpEntity(eCPM * YFSplashAd.access$1100(parent.outer) / 100, AdType.TX));
        // Success emits nothing to the emitter, so the flow observer neither advances nor falls
        // back.
        YFSplashAd.access$1500(parent.outer).show(YFSplashAd.access$1400(parent.outer)
        );
    }

    public void loadFailed(AdError error) {
        YFSplashAd.access$602(parent.outer, error);
        emitter.onNext(false);
    }

}
