package com.zenriria.ads.splash;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes the true/false results of flow-path loads started by YFSplashAd$2. A false result
 * either moves on to the next entry or, at the last entry, hands control to access$400 with a
 * strategy value. Nothing happens on true, and onError reports the error stored through
 * access$602.
 */
class YFSplashAd$1 implements Observer<Boolean> {
    final YFSplashAd outer;

    public YFSplashAd$1(YFSplashAd outer) {
        this.outer = outer;
    }

    public void onComplete() {
    }

    public void onError(Throwable e) {
        // Passes the error held in access$600 to the listener, not the Throwable, so the caller
        // sees the last error the ad callbacks stored.
        YFSplashAd.access$700(outer).onError(YFSplashAd.access$600(outer));
    }

    public void onSubscribe(Disposable d) {
        d.toString();
    }

    public void onNext(Boolean isOk) {
        if (!isOk) {
            // the last flow entry failed as well: fall back to the next load strategy
            if (YFSplashAd.access$000(outer) == YFSplashAd.access$100(outer).size() - 1) {
                // "2" is the marker this observer checks. The bidding handler checks "1" and
                // YFSplashAd$8 checks "0" at the same point, so each path looks for its own marker
                // before going on to access$400.
                if (YFSplashAd.access$200(outer).equals("2")){
                    YFSplashAd.access$400(outer, YFSplashAd.access$300(outer));
                }else  if (YFSplashAd.access$300(outer).equals("2")){
                    YFSplashAd.access$400(outer, YFSplashAd.access$500(outer));
                }else {
                    YFSplashAd.access$700(outer).onError(YFSplashAd.access$600(outer));
                }

            } else {
                // Not yet at the last entry, so the position is advanced first. YFSplashAd$2 reads
                // the entry at position access$000 when it runs.
                YFSplashAd.access$008(outer);
                YFSplashAd.access$800(outer);
            }
        }
    }
}
