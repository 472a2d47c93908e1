/*
 * Starts one priority-stage load each time it is subscribed. It picks an entry from
 * prioritiesEntityList, dispatches it to the manager of its platform and passes a
 * platform-specific callback that shares the emitter. That callback emits false on failure, which
 * PriorityStepObserver uses to try the next entry; on success it shows the ad and emits nothing.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import com.zenriria.entity.PrioritiesEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 按优先级加载单个广告
 */
class PrioritySubscriber implements ObservableOnSubscribe<Boolean> {
    public PrioritySubscriber(YFNativeExpressAd expressAd, boolean isPriority) {
        this.expressAd = expressAd;
        this.isPriority = isPriority;
    }

    final YFNativeExpressAd expressAd;
    final boolean isPriority;

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
        // With isPriority the entry is index - 1, so index 1 selects the first entry; otherwise
        // norIndex is used directly, which PriorityStepObserver raises after each result. Either
        // index must lie within the list or get throws, which reaches the observer's onError.
        PrioritiesEntity p = expressAd.prioritiesEntityList.get(isPriority ? expressAd.index - 1 : expressAd.norIndex);
        // Each case passes a different argument set because each manager's load signature differs.
        switch (p.getAdType()) {
            case TX:
                expressAd.txNativeExpressAd.load(expressAd.activity,
                        p.getAdId(), expressAd.videoSoundEnable, expressAd.adListener, expressAd.adId,
                        expressAd.coefficients,
                        new PriorityTxCallback(this, emitter));
                break;
            case KS:
                // KS takes no activity or listener here; PriorityKsCallback supplies them when it
                // shows the ad.
                expressAd.ksNativeExpressAd.load(p.getAdId(), expressAd.adId, expressAd.coefficients,
                        new PriorityKsCallback(PrioritySubscriber.this, emitter));
                break;
            case CSJ:
                expressAd.csjNativeExpressAd.load(expressAd.activity, p.getAdId(),
                        expressAd.adId, expressAd.coefficients,
                        new PriorityCsjCallback(PrioritySubscriber.this, emitter));
                break;
            case ZY:
                expressAd.zyNativeExpressAd.load(expressAd.activity,
                        p.getAdId(), expressAd.adListener, expressAd.adId, expressAd.coefficients,
                        new PriorityZyCallback(PrioritySubscriber.this, emitter));
                break;
            case MS:
                // MS receives no coefficients; PriorityMsCallback applies coefficients itself on
                // success.
                expressAd.msNativeExpressAd.load(expressAd.activity, p.getAdId(),
                        expressAd.adId,
                        new PriorityMsCallback(PrioritySubscriber.this, emitter));
                break;
            // An unlisted type starts no load and emits no value, so the observer is not called
            // for this attempt.
            default:
                break;
        }
    }
}
