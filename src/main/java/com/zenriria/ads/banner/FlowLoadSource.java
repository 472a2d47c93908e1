package com.zenriria.ads.banner;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.ShowCallback;
import com.zenriria.entity.ExpEntity;
import com.zenriria.listener.AdError;
import com.zenriria.network.bean.DataBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the flow entry at position access$2500 by its source type. Any type other than "source1"
 * or "source2" loads nothing and counts as failed.
 */
class FlowLoadSource implements ObservableOnSubscribe<Boolean> {
    final YFBannerAd bannerAd;

    public FlowLoadSource(YFBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO current = (DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO) YFBannerAd.access$2600(bannerAd)
                .get(YFBannerAd.access$2500(bannerAd));

        switch (current.getSourceType()) {
            case "source1":
                YFBannerAd.access$1700(bannerAd).load(YFBannerAd.access$1000(bannerAd), current.getSign(), YFBannerAd.access$900(bannerAd),
                        YFBannerAd.access$1100(bannerAd), YFBannerAd.access$1200(bannerAd), new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                // Here the eCPM is stored without the access$1400 check used on
                                // the priority path. For example, 200 at 90 gives 200 * 90 / 100 =
                                // 180.
                                YFBannerAd.access$1502(bannerAd, new ExpEntity(ecpm * YFBannerAd.access$1200(bannerAd) / 100, AdType.TX));

                                YFBannerAd.access$1700(bannerAd).show(YFBannerAd.access$1000(bannerAd), YFBannerAd.access$1300(bannerAd), false);
                            }

                            @Override
                            public void loadFailed(AdError adError) {
                                // The error is stored before emitting false, so a final error
                                // report in onNext sees this failure.
                                YFBannerAd.access$802(bannerAd, adError);

                                emitter.onNext(false);

                            }
                        });
                break;

            case "source2":
                YFBannerAd.access$1600(bannerAd).load(YFBannerAd.access$1000(bannerAd), current.getSign(),
                        YFBannerAd.access$900(bannerAd), YFBannerAd.access$1100(bannerAd), YFBannerAd.access$1200(bannerAd), new LoadCallback() {
                            @Override
                            public void loadSuccess(int eCpm) {
                                YFBannerAd.access$1600(bannerAd).show(YFBannerAd.access$1300(bannerAd), new ShowCallback() {
                                    @Override
                                    public void showSuccess(int ecpm) {
                                        if (YFBannerAd.access$1400(bannerAd)) {
                                            // Uses eCpm from loadSuccess, not showSuccess's ecpm,
                                            // and stores it only after the show succeeds.
                                            YFBannerAd.access$1502(bannerAd, new ExpEntity(eCpm * YFBannerAd.access$1200(bannerAd) / 100, AdType.CSJ));

                                        }
                                    }
                                });
                            }

                            @Override
                            public void loadFailed(AdError adError) {
                                YFBannerAd.access$802(bannerAd, adError);
                                emitter.onNext(false);
                            }
                        });
                break;

            default:
                emitter.onNext(false);
                break;
        }
    }
}
