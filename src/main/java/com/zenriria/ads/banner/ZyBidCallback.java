package com.zenriria.ads.banner;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.BidEntity;
import com.zenriria.listener.AdError;

/**
 * Records the ZY bid from the second stage's getSource6. A failure becomes eCPM -1, and both paths
 * send exactly one message so the bid count still reaches its total.
 */
class ZyBidCallback implements LoadCallback {

    final YFBannerAd bannerAd;

    public ZyBidCallback(YFBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void loadSuccess(int ecpm) {
        YFBannerAd.access$2300(bannerAd).add(new BidEntity(ecpm,
                YFBannerAd.access$2200(bannerAd).getSource6(), AdType.ZY));

        YFBannerAd.access$2400(bannerAd).sendEmptyMessage(0);
    }

    @Override
    public void loadFailed(AdError adError) {
        YFBannerAd.access$802(bannerAd, adError);
        YFBannerAd.access$2300(bannerAd).add(new BidEntity(-1,
                YFBannerAd.access$2200(bannerAd).getSource6(), AdType.ZY));

        YFBannerAd.access$2400(bannerAd).sendEmptyMessage(0);
    }
}
