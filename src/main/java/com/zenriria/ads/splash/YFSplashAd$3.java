package com.zenriria.ads.splash;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.BidEntity;
import com.zenriria.listener.AdError;

/**
 * Bidding callback for the getSource1 TX source. Success and failure both add one BidEntity and
 * send one message to the bidding handler, so every answer counts toward the handler's total. A
 * failure bids -1, which sorts below any real bid.
 */
class YFSplashAd$3 implements LoadCallback {
    final YFSplashAd outer;

    public YFSplashAd$3(YFSplashAd outer) {
        this.outer = outer;
    }

    public void loadSuccess(int eCPM) {
        YFSplashAd.access$1800(outer).add(new BidEntity(eCPM, YFSplashAd.access$1700(outer).getSource1(), AdType.TX));
        YFSplashAd.access$1900(outer).sendEmptyMessage(0);
    }

    public void loadFailed(AdError error) {
        // The error is stored so the handler can report it if every bid comes back -1 and no
        // strategy value matches "1".
        YFSplashAd.access$602(outer, error);
        YFSplashAd.access$1800(outer).add(new BidEntity(-1, YFSplashAd.access$1700(outer).getSource1(), AdType.TX));
        YFSplashAd.access$1900(outer).sendEmptyMessage(0);
    }

}
