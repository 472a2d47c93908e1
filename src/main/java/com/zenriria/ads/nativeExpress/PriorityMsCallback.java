/*
 * Handles the load result of an MS ad in the priority stage. A failure stores the error in
 * finalError and emits false so PriorityStepObserver moves on; a success records the revenue
 * share, when permissionFlag allows it, and shows the ad with the stored activity and listener.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.ExpEntity;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;

class PriorityMsCallback implements LoadCallback {
    public PriorityMsCallback(PrioritySubscriber subscriber, ObservableEmitter<Boolean> emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }
    
    final PrioritySubscriber subscriber;
    final ObservableEmitter<Boolean> emitter;

    @Override
    public void loadFailed(@NonNull AdError adError) {
        subscriber.expressAd.finalError = adError;
        emitter.onNext(false);
    }

    @Override
    public void loadSuccess(int ecpm) {
        if (subscriber.expressAd.permissionFlag) {
            // Percentage share with integer division: coefficients 60 and ecpm 155 give 93.
            subscriber.expressAd.expEntity = new ExpEntity((subscriber.expressAd.coefficients * ecpm) / 100,
                    AdType.MS);
        }
        // Nothing is emitted on success, so the observer only hears about failures.
        subscriber.expressAd.msNativeExpressAd.show(subscriber.expressAd.activity,
                subscriber.expressAd.mContainer, subscriber.expressAd.adListener);
    }
}
