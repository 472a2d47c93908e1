/*
 * Handles the load result of a CSJ ad in the priority stage. A failure stores the error and emits
 * false to the stage's observer; a success shows the ad at once, and the revenue share is recorded
 * later from the show result.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;

class PriorityCsjCallback implements LoadCallback {
    public PriorityCsjCallback(PrioritySubscriber subscriber, ObservableEmitter<Boolean> emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    final PrioritySubscriber subscriber;
    final ObservableEmitter<Boolean> emitter;

    @Override
    public void loadFailed(@NonNull AdError adError) {
        subscriber.expressAd.finalError = adError;
        // PriorityStepObserver reacts to false by trying the next priority entry or the next load
        // stage.
        emitter.onNext(false);
    }

    @Override
    public void loadSuccess(int ecpm) {
        // CSJ reports its price on show, so the share is computed in PriorityCsjShowCallback
        // rather than here.
        subscriber.expressAd.csjNativeExpressAd.show(subscriber.expressAd.activity,
                subscriber.expressAd.adListener, subscriber.expressAd.mContainer, new PriorityCsjShowCallback(this));
    }
}
