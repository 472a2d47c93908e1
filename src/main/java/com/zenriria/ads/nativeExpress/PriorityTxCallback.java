/*
 * Handles the load result of a TX ad in the priority stage. A failure stores the error in
 * finalError and emits false so PriorityStepObserver moves on; a success records the revenue share
 * when permissionFlag allows it and shows the ad in mContainer.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.entity.ExpEntity;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;

class PriorityTxCallback implements LoadCallback {
    public PriorityTxCallback(PrioritySubscriber subscriber, ObservableEmitter<Boolean> emitter) {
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
            // Share in percent with integer division: coefficients 50 and ecpm 333 give 166.
            subscriber.expressAd.expEntity = new ExpEntity((subscriber.expressAd.coefficients * ecpm) / 100,
                    AdType.TX);
        }
        subscriber.expressAd.txNativeExpressAd.show(subscriber.expressAd.mContainer);
    }
}
