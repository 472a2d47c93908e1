/*
 * Steps through the flow groups after each failed attempt reported by ThirdStageSubscriber. While
 * groups remain it raises tryNum and calls loadFlow for the next one; after the last group it
 * hands over to the next stage in the load order, or reports finalError. tryNum is shared with
 * ThirdStageSubscriber, which reads it to pick the entry.
 */
package com.zenriria.ads.nativeExpress;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TryNextObserver implements Observer<Boolean> {
    public TryNextObserver(YFNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    final YFNativeExpressAd expressAd;


    @Override
    public void onSubscribe(@NonNull Disposable d) {
        d.toString();
    }

    @Override
    public void onNext(@NonNull Boolean aBoolean) {
        if (!aBoolean) {
            //该广告位加载失败
            //如果尝试到最后一个流量分组，则按照加载顺序加载下一阶段广告
            if (expressAd.tryNum == expressAd.infoDTOS.size() - 1) {
                // "2" is the flow-group code in the load order; if this stage ran first the second
                // stage starts, if second the third.
                if (expressAd.firLoad.equals("2")) {
                    expressAd.loadAd(expressAd.secLoad);
                } else if (expressAd.secLoad.equals("2")) {
                    expressAd.loadAd(expressAd.thiLoad);
                } else {
                    expressAd.adListener.onError(expressAd.finalError);
                }
            } else {
                //还有流量分组，那么就加载流量分组
                ++expressAd.tryNum;
                // tryNum is raised before loadFlow so the next subscription reads the following
                // entry.
                expressAd.loadFlow();
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // A throw during subscribe, such as tryNum beyond infoDTOS, ends the flow with the stored
        // error.
        expressAd.adListener.onError(expressAd.finalError);
    }

    @Override
    public void onComplete() {

    }
}
