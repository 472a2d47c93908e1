package com.zenriria.ads.banner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles each priority-list result. A true result does nothing. A false one tries the next entry,
 * and when the entries run out it moves to the strategy after the one coded "0", or else reports
 * the stored error.
 */
class LoadResultObserver implements Observer<Boolean> {

    final YFBannerAd bannerAd;
    final boolean isPriority;

    public LoadResultObserver(YFBannerAd bannerAd, boolean isPriority) {
        this.bannerAd = bannerAd;
        this.isPriority = isPriority;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean isLoaded) {
        // Runs for every result before the comparison below, so the comparison sees the updated
        // value.
        YFBannerAd.access$008(bannerAd);

        if (!isLoaded) {
            if (YFBannerAd.access$100(bannerAd) != YFBannerAd.access$200(bannerAd).size()) {

                YFBannerAd.access$300(bannerAd, isPriority);

            } else {
                if (YFBannerAd.access$400(bannerAd).equals("0")) {

                    YFBannerAd.access$600(bannerAd, YFBannerAd.access$500(bannerAd));

                } else if (YFBannerAd.access$500(bannerAd).equals("0")) {

                    YFBannerAd.access$600(bannerAd, YFBannerAd.access$700(bannerAd));

                } else {
                    YFBannerAd.access$900(bannerAd).onError(YFBannerAd.access$800(bannerAd));
                }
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
