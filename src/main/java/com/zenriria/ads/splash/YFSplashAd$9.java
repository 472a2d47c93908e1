package com.zenriria.ads.splash;

import com.zenriria.entity.PrioritiesEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Observable source for the prioritized path. On subscription it picks one PrioritiesEntity from
 * the list access$2700 and loads it with the platform ad of its AdType. The emitter goes to the
 * load callback, which emits false on failure and nothing on success, and YFSplashAd$8 counts each
 * false. isPriority decides which counter selects the entry.
 */
class YFSplashAd$9 implements ObservableOnSubscribe<Boolean> {
    final YFSplashAd outer;
    final boolean isPriority;

    public YFSplashAd$9(YFSplashAd outer, boolean isPriority) {
        this.outer = outer;
        this.isPriority = isPriority;
    }

    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // With isPriority the entry sits one below access$2600: a value of 3 reads index 2.
        // Otherwise access$2500 is used as the index directly. An index outside the list throws,
        // and create delivers that to YFSplashAd$8.onError.
        PrioritiesEntity entity = (PrioritiesEntity) YFSplashAd.access$2700(outer)
                .get(isPriority ? YFSplashAd.access$2600(outer) - 1 : YFSplashAd.access$2500(outer));
        // Only these five types are handled. Any other value emits nothing, and a null type throws
        // inside subscribe, which reaches the observer's onError.
        switch (entity.getAdType()) {
            case TX:
                YFSplashAd.access$1500(outer).load(YFSplashAd.access$900(outer), entity.getAdId(), YFSplashAd.access$700(outer),
                        YFSplashAd.access$1000(outer), YFSplashAd.access$1100(outer), new YFSplashAd$9$1(this, emitter));
                break;
            case CSJ:
                YFSplashAd.access$1600(outer).load(YFSplashAd.access$900(outer), entity.getAdId(), YFSplashAd.access$700(outer),
                        YFSplashAd.access$1000(outer), YFSplashAd.access$1100(outer), new YFSplashAd$9$2(this, emitter));
                break;
            case KS:
                YFSplashAd.access$2900(outer).load(YFSplashAd.access$900(outer), entity.getAdId(), YFSplashAd.access$700(outer),
                        YFSplashAd.access$1000(outer), YFSplashAd.access$1100(outer), new YFSplashAd$9$3(this, emitter));
                break;
            case ZY:
                YFSplashAd.access$3000(outer).load(YFSplashAd.access$900(outer), entity.getAdId(), YFSplashAd.access$700(outer),
                        YFSplashAd.access$1000(outer), YFSplashAd.access$1100(outer), new YFSplashAd$9$4(this, emitter));
                break;
            case MS:
                // The MS load takes the container access$1400 as an extra argument before
                // access$1000, unlike the other four loads.
                YFSplashAd.access$3100(outer).load(YFSplashAd.access$900(outer), entity.getAdId(), YFSplashAd.access$700(outer),
                        YFSplashAd.access$1400(outer), YFSplashAd.access$1000(outer), YFSplashAd.access$1100(outer),
                        new YFSplashAd$9$5(this, emitter));

                break;
        }

    }
}
