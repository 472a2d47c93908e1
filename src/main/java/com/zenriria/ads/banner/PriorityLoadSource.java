package com.zenriria.ads.banner;

import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.ShowCallback;
import com.zenriria.entity.ExpEntity;
import com.zenriria.entity.PrioritiesEntity;
import com.zenriria.listener.AdError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads one priority-list entry and shows it as soon as it loads. Only a load failure emits,
 * always false; success and show outcomes emit nothing.
 */
class PriorityLoadSource implements ObservableOnSubscribe<Boolean> {
    final YFBannerAd bannerAd;
    final boolean isPriority;

    public PriorityLoadSource(YFBannerAd bannerAd, boolean isPriority) {
        this.bannerAd = bannerAd;
        this.isPriority = isPriority;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // When isPriority is false the value is used as the index directly. When it is true the
        // index is one less, so access$100 must be at least 1 there.
        PrioritiesEntity current = (PrioritiesEntity) YFBannerAd.access$200(bannerAd)
                .get(!isPriority ? YFBannerAd.access$000(bannerAd) : YFBannerAd.access$100(bannerAd) - 1);
        current.toString();

        switch (current.getAdType()) {
            case TX:
                YFBannerAd.access$1700(bannerAd).load(YFBannerAd.access$1000(bannerAd), current.getAdId(), YFBannerAd.access$900(bannerAd),
                        YFBannerAd.access$1100(bannerAd), YFBannerAd.access$1200(bannerAd), new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                // The stored eCPM is a percentage of the load eCPM, using
                                // access$1200. For example, 300 at 50 gives 300 * 50 / 100 = 150.
                                if (YFBannerAd.access$1400(bannerAd)) {
                                    YFBannerAd.access$1502(bannerAd, new ExpEntity(ecpm * YFBannerAd.access$1200(bannerAd) / 100, AdType.TX));
                                }

                                YFBannerAd.access$1700(bannerAd).show(YFBannerAd.access$1000(bannerAd), YFBannerAd.access$1300(bannerAd), false);
                            }

                            @Override
                            public void loadFailed(AdError adError) {
                                // The error is stored before emitting, because onNext may go on to
                                // report the stored error in the same call.
                                YFBannerAd.access$802(bannerAd, adError);
                                emitter.onNext(false);
                            }
                        });
                break;

            case KS:
                YFBannerAd.access$1900(bannerAd).load(YFBannerAd.access$1000(bannerAd), current.getAdId(), YFBannerAd.access$900(bannerAd),
                        YFBannerAd.access$1100(bannerAd), YFBannerAd.access$1200(bannerAd), new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (YFBannerAd.access$1400(bannerAd)) {
                                    YFBannerAd.access$1502(bannerAd, new ExpEntity(ecpm * YFBannerAd.access$1200(bannerAd) / 100, AdType.KS));
                                }

                                YFBannerAd.access$1900(bannerAd).show(YFBannerAd.access$1000(bannerAd), YFBannerAd.access$1800(bannerAd), 0, YFBannerAd.access$1300(bannerAd));
                            }

                            @Override
                            public void loadFailed(AdError adError) {
                                YFBannerAd.access$802(bannerAd, adError);
                                emitter.onNext(false);
                            }
                        });
                break;

            case ZY:
                YFBannerAd.access$2000(bannerAd).load(YFBannerAd.access$1000(bannerAd), current.getAdId(), YFBannerAd.access$900(bannerAd),
                        YFBannerAd.access$1100(bannerAd), YFBannerAd.access$1200(bannerAd), new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (YFBannerAd.access$1400(bannerAd)) {
                                    YFBannerAd.access$1502(bannerAd, new ExpEntity(ecpm * YFBannerAd.access$1200(bannerAd) / 100, AdType.ZY));
                                }

                                YFBannerAd.access$2000(bannerAd).show(YFBannerAd.access$1300(bannerAd));
                            }

                            @Override
                            public void loadFailed(AdError adError) {

                                YFBannerAd.access$802(bannerAd, adError);
                                emitter.onNext(false);
                            }
                        });
                break;

            // The MS load takes no access$1200 argument, unlike the other networks.
            case MS: {
                YFBannerAd.access$2100(bannerAd).load(YFBannerAd.access$1000(bannerAd), current.getAdId(), YFBannerAd.access$900(bannerAd),
                        YFBannerAd.access$1100(bannerAd), new LoadCallback() {

                            @Override
                            public void loadSuccess(int ecpm) {
                                if (YFBannerAd.access$1400(bannerAd)) {
                                    YFBannerAd.access$1502(bannerAd, new ExpEntity(ecpm * YFBannerAd.access$1200(bannerAd) / 100, AdType.MS));
                                }

                                YFBannerAd.access$2100(bannerAd).show(YFBannerAd.access$1300(bannerAd));
                            }

                            @Override
                            public void loadFailed(AdError adError) {

                                YFBannerAd.access$802(bannerAd, adError);
                                emitter.onNext(false);
                            }
                        });
                break;
            }
            // For CSJ the eCPM is recorded only after a successful show. It uses showSuccess's own
            // ecpm, which shadows the load value.
            case CSJ:
                YFBannerAd.access$1600(bannerAd).load(YFBannerAd.access$1000(bannerAd), current.getAdId(), YFBannerAd.access$900(bannerAd),
                        YFBannerAd.access$1100(bannerAd), YFBannerAd.access$1200(bannerAd), new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                YFBannerAd.access$1600(bannerAd).show(YFBannerAd.access$1300(bannerAd), new ShowCallback() {
                                    @Override
                                    public void showSuccess(int ecpm) {

                                        if (YFBannerAd.access$1400(bannerAd)) {
                                            YFBannerAd.access$1502(bannerAd, new ExpEntity(ecpm * YFBannerAd.access$1200(bannerAd) / 100, AdType.CSJ));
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


        }
    }
}
