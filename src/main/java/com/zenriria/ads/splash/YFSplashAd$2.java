package com.zenriria.ads.splash;

import com.zenriria.network.bean.DataBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Observable source for the flow path. Each subscription takes the info entry at position
 * access$000 of the list access$100 and loads it with the platform ad that matches its source
 * type. The emitter goes to the load callback, which emits false on failure and nothing on
 * success.
 */
class YFSplashAd$2 implements ObservableOnSubscribe<Boolean> {
    final YFSplashAd outer;

    public YFSplashAd$2(YFSplashAd outer) {
        this.outer = outer;
    }

    public void subscribe(ObservableEmitter<Boolean> emitter) {
        // The cast expects an InfosDTO at that position. A position past the end throws inside
        // subscribe, and RxJava's create passes that exception to the observer's onError.
        DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infoDTO = (DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO)
                YFSplashAd.access$100(outer).get(YFSplashAd.access$000(outer));
        infoDTO.toString();
        // Only "source1" (TXSplashAd) and "source2" (CSJSplashAd) are handled. An entry of any other
        // source type counts as failed, so the observer moves on.
        switch (infoDTO.getSourceType()) {
            case "source1":
                // Both platform loads get the same arguments: activity access$900, the entry's
                // sign as ad id, listener access$700, string access$1000 and int access$1100.
                YFSplashAd.access$1500(outer).load(YFSplashAd.access$900(outer), infoDTO.getSign(), YFSplashAd.access$700(outer),
                        YFSplashAd.access$1000(outer), YFSplashAd.access$1100(outer), new YFSplashAd$2$1(this, emitter));
                break;
            case "source2":
                YFSplashAd.access$1600(outer).load(YFSplashAd.access$900(outer), infoDTO.getSign(), YFSplashAd.access$700(outer),
                        YFSplashAd.access$1000(outer), YFSplashAd.access$1100(outer), new YFSplashAd$2$2(this, emitter));
                break;
            default:
                emitter.onNext(false);
                break;
        }
    }
}
