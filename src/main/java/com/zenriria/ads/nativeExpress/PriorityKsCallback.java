/*
 * Handles the load result of a KS ad in the priority stage. A failure stores the error in
 * finalError and emits false so PriorityStepObserver moves on; a success records the revenue
 * share, when permissionFlag allows it, and then shows the ad in mContainer.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.ExpEntity;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;

class PriorityKsCallback implements LoadCallback {
    public PriorityKsCallback(PrioritySubscriber subscriber, ObservableEmitter<Boolean> emitter) {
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
            // coefficients is a percentage: 80 and an ecpm of 250 give 200; integer division drops
            // any fraction.
            subscriber.expressAd.expEntity = new ExpEntity((subscriber.expressAd.coefficients * ecpm) / 100,
                    AdType.KS);
        }
        // The share is set before show so it is already in place for anything that reads expEntity
        // once the ad appears.
        subscriber.expressAd.ksNativeExpressAd.show(subscriber.expressAd.activity,
                subscriber.expressAd.mContainer, subscriber.expressAd.videoSoundEnable, subscriber.expressAd.adListener);
    }
}
