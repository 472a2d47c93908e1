package com.zenriria.ads.banner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles each flow-list result, and a true result does nothing. At the last position a failure
 * moves to the strategy after the one coded "2", or else reports the stored error.
 */
class NextStageObserver implements Observer<Boolean> {

    final YFBannerAd bannerAd;

    public NextStageObserver(YFBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void onSubscribe(Disposable d) {
        d.toString();
    }

    @Override
    public void onNext(Boolean isLoaded) {
        if (!isLoaded) {
            if (YFBannerAd.access$2500(bannerAd) == YFBannerAd.access$2600(bannerAd).size() - 1) {
                if (YFBannerAd.access$400(bannerAd).equals("2")) {
                    YFBannerAd.access$600(bannerAd, YFBannerAd.access$500(bannerAd));
                } else if (YFBannerAd.access$500(bannerAd).equals("2")) {
                    YFBannerAd.access$600(bannerAd, YFBannerAd.access$700(bannerAd));
                } else {
                    YFBannerAd.access$900(bannerAd).onError(YFBannerAd.access$800(bannerAd));
                }
            } else {
                // The position advances first and access$2700 runs second, so FlowLoadSource reads
                // the next entry.
                YFBannerAd.access$2508(bannerAd);

                YFBannerAd.access$2700(bannerAd);
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        YFBannerAd.access$900(bannerAd).onError(YFBannerAd.access$800(bannerAd));
    }

    @Override
    public void onComplete() {

    }
}
