/*
 * Adds the ZY result to the bidding round: each outcome appends one BidEntity with the reported
 * ecpm, or -1 on failure, tagged with secondStageDTO's source6 value, then posts message 0 so
 * biddingHandler counts this reply.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.BidEntity;
import com.zenriria.listener.AdError;

class BiddingZyCallback implements LoadCallback {
    public BiddingZyCallback(YFNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    final YFNativeExpressAd expressAd;

    @Override
    public void loadFailed(@NonNull AdError adError) {
        // Overwrites any earlier error, so finalError holds whichever failure arrived last.
        expressAd.finalError = adError;
        expressAd.biddingEntities.add(new BidEntity(-1, expressAd.secondStageDTO.getSource6(),
                AdType.ZY));

        expressAd.biddingHandler.sendEmptyMessage(0);
    }

    @Override
    public void loadSuccess(int ecpm) {
        expressAd.biddingEntities.add(new BidEntity(ecpm, expressAd.secondStageDTO.getSource6(),
                AdType.ZY));

        expressAd.biddingHandler.sendEmptyMessage(0);
    }
}
