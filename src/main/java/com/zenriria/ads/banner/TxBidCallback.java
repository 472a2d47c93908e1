package com.zenriria.ads.banner;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.BidEntity;
import com.zenriria.listener.AdError;

/**
 * Records the TX bid from the second stage's getSource1. A failure is recorded as eCPM -1 rather
 * than skipped, and both paths send exactly one message, so a counting handler still reaches its
 * expected total.
 */
class TxBidCallback implements LoadCallback {

    final YFBannerAd bannerAd;

    public TxBidCallback(YFBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void loadSuccess(int ecpm) {
        YFBannerAd.access$2300(bannerAd).add(new BidEntity(ecpm,
                YFBannerAd.access$2200(bannerAd).getSource1(), AdType.TX));

        YFBannerAd.access$2400(bannerAd).sendEmptyMessage(0);
    }

    @Override
    public void loadFailed(AdError adError) {
        YFBannerAd.access$802(bannerAd, adError);
        YFBannerAd.access$2300(bannerAd).add(new BidEntity(-1,
                YFBannerAd.access$2200(bannerAd).getSource1(), AdType.TX));

        YFBannerAd.access$2400(bannerAd).sendEmptyMessage(0);
    }
}
