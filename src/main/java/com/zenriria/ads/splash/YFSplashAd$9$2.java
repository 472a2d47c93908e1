package com.zenriria.ads.splash;

import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;

/**
 * LoadCallback for a CSJ entry on the prioritized path. Success shows the ad and leaves the price
 * to YFSplashAd$9$2$1 once the ad is displayed. Failure stores the error and emits false for
 * YFSplashAd$8.
 */
class YFSplashAd$9$2 implements LoadCallback {
    final YFSplashAd$9 parent;
    final ObservableEmitter emitter;

    public YFSplashAd$9$2(YFSplashAd$9 parent, ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    public void loadSuccess(int eCPM) {
        YFSplashAd.access$1600(parent.outer).show(YFSplashAd.access$1400(parent.outer), new YFSplashAd$9$2$1(this)
        );
    }

    public void loadFailed(AdError error) {
        YFSplashAd.access$602(parent.outer, error);
        emitter.onNext(false);
    }

}
