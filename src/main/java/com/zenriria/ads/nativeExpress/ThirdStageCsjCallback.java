/*
 * Handles the load result of a CSJ ad in a flow group. A failure stores the error and emits false
 * so TryNextObserver moves to the next group or stage; a success shows the ad and leaves the share
 * to ThirdStageCsjShowCallback.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;

class ThirdStageCsjCallback implements LoadCallback {
    public ThirdStageCsjCallback(ThirdStageSubscriber subscriber, ObservableEmitter<Boolean> emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    final ThirdStageSubscriber subscriber;
    final ObservableEmitter<Boolean> emitter;

    @Override
    public void loadFailed(@NonNull AdError adError) {
        subscriber.expressAd.finalError = adError;
        emitter.onNext(false);
    }

    @Override
    public void loadSuccess(int ecpm) {
        // The cpm for the share only arrives with the show result, so a show callback is passed
        // in.
        subscriber.expressAd.csjNativeExpressAd.show(subscriber.expressAd.activity,
                subscriber.expressAd.adListener, subscriber.expressAd.mContainer, new ThirdStageCsjShowCallback(this));
    }
}
