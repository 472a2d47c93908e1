package com.zenriria.ads.splash;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes the result of each prioritized load started by YFSplashAd$9. Every result counts one
 * attempt. A false result either starts the next attempt through access$2800 or, once access$2600
 * equals the list size, falls back by the "0" markers or reports the stored error.
 */
class YFSplashAd$8 implements Observer<Boolean> {
    final YFSplashAd outer;
    final boolean isPriority;

    public YFSplashAd$8(YFSplashAd outer, boolean isPriority) {
        this.outer = outer;
        this.isPriority = isPriority;
    }

    public void onComplete() {
    }

    public void onError(Throwable e) {
        // An exception from the load source is reported through the error stored in access$600,
        // not the Throwable.
        YFSplashAd.access$700(outer).onError(YFSplashAd.access$600(outer));
    }

    public void onSubscribe(Disposable d) {
    }

    public void onNext(Boolean isOk) {
        // The count is taken for every result, true included, before the outcome is checked.
        YFSplashAd.access$2508(outer);
        if (!isOk) {
            // all prioritized entries were tried: fall back to the next load strategy
            if (YFSplashAd.access$2600(outer) == YFSplashAd.access$2700(outer).size()) {
                // "0" is the marker for this path. For example, with access$200 = "0", access$400
                // receives access$300.
                if (YFSplashAd.access$200(outer).equals("0")) {
                    YFSplashAd.access$400(outer, YFSplashAd.access$300(outer));
                } else {
                    if (YFSplashAd.access$300(outer).equals("0")) {
                        // If neither access$200 nor access$300 is "0", the listener gets the
                        // stored error.
                        YFSplashAd.access$400(outer, YFSplashAd.access$500(outer));
                    } else YFSplashAd.access$700(outer).onError(YFSplashAd.access$600(outer));
                }
            } else YFSplashAd.access$2800(outer, isPriority);
        }
    }
}
