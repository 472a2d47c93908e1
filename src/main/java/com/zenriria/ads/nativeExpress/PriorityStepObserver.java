/*
 * Decides what follows each priority-stage attempt that PrioritySubscriber reports. A false value
 * means the attempt failed: while priority entries remain, another attempt starts through
 * tryLoadNorAd; once index reaches the list size, loading falls back to the next stage in the load
 * order, or reports finalError.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PriorityStepObserver implements Observer<Boolean> {
    public PriorityStepObserver(YFNativeExpressAd expressAd, boolean isPriority) {
        this.expressAd = expressAd;
        this.isPriority = isPriority;
    }

    final YFNativeExpressAd expressAd;
    final boolean isPriority;

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Boolean aBoolean) {
        // Advanced on every value, so a later attempt with isPriority false reads the following
        // list entry.
        ++expressAd.norIndex;
        if (!aBoolean) {
            // Example: with three entries, index 3 means none remain.
            if (expressAd.index == expressAd.prioritiesEntityList.size()) {
                // "0" is this stage's code in the load order; if it ran first, the second stage
                // starts, if second, the third.
                if (expressAd.firLoad.equals("0")) {
                    expressAd.loadAd(expressAd.secLoad);
                } else if (expressAd.secLoad.equals("0")) {
                    expressAd.loadAd(expressAd.thiLoad);
                } else {
                    // This stage ran last, or is absent from the load order, so the last stored
                    // error goes to the caller.
                    expressAd.adListener.onError(expressAd.finalError);
                }
            } else {
                expressAd.tryLoadNorAd(isPriority);
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // A throw from PrioritySubscriber.subscribe ends the stage with the stored error rather
        // than the thrown one.
        expressAd.adListener.onError(expressAd.finalError);
    }

    @Override
    public void onComplete() {

    }
}
