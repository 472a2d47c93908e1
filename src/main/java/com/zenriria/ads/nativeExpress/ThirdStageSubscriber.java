/*
 * Starts the load for the flow-group entry at tryNum in infoDTOS each time it is subscribed. The
 * entry's sign is passed to the platform manager as the ad id, and the callback built here shares
 * the emitter, emitting false on failure so TryNextObserver can advance tryNum and call loadFlow
 * again. Success shows the ad and emits nothing.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import com.zenriria.network.bean.DataBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ThirdStageSubscriber implements ObservableOnSubscribe<Boolean> {
    public ThirdStageSubscriber(YFNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    final YFNativeExpressAd expressAd;

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
        // tryNum must be within infoDTOS. "source1" loads TX and "source2" loads CSJ. Any other
        // source type counts as failed, so TryNextObserver moves on.
        DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infosDTO = expressAd.infoDTOS.get(expressAd.tryNum);
        infosDTO.toString();
        switch (infosDTO.getSourceType()) {
            case "source1":
                // TX also receives the listener and sound setting because it builds its view
                // during load.
                expressAd.txNativeExpressAd.load(expressAd.activity,
                        infosDTO.getSign(), expressAd.videoSoundEnable, expressAd.adListener, expressAd.adId,
                        expressAd.coefficients,
                        new ThirdStageTxCallback(ThirdStageSubscriber.this, emitter));
                break;
            case "source2":
                expressAd.csjNativeExpressAd.load(expressAd.activity, infosDTO.getSign(),
                        expressAd.adId, expressAd.coefficients,
                        new ThirdStageCsjCallback(ThirdStageSubscriber.this, emitter));
                break;
            default:
                // Emitted synchronously, so TryNextObserver runs before subscribe returns.
                emitter.onNext(false);
                break;
        }
    }
}
