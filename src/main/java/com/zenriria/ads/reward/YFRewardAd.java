/*
 * Builds one reward-video ad for an ad space, checks its config, and then loads it through up to
 * three stages in an order set by a comma-separated strategy string. Stage code "0" tries
 * waterfall sources one by one through RxJava observables, "1" collects bidding callbacks in a
 * Handler that picks the highest eCPM once every bidder has answered, and "2" tries third-stage
 * info entries in order by tryNum. Shared fields hold the state that moves between these paths:
 * the stage codes, finalError, expEntity and the counters index, norIndex, tryNum and biddingSize.
 * When a stage fails, the stage after it in the strategy is passed to loadAd, and when no stage is
 * left the listener receives finalError.
 */
package com.zenriria.ads.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.ShowCallback;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.entity.BidEntity;
import com.zenriria.entity.ExpEntity;
import com.zenriria.entity.PrioritiesEntity;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

public class YFRewardAd {

    static {
        // Runs once, when the class is first initialised and before any constructor, so it comes
        // before any of the native methods below can be called.
        DtcLoader.registerNativesForClass(3, YFRewardAd.class);
        Hidden0.special_clinit_3_550(YFRewardAd.class);
    }

    /**
     * The ad space's type from config must equal this value, or the constructor rejects the ad
     * space.
     */
    private final String advertisementKey = "2";
    private final String TAG = "YFReward";

    private String adId;
    private Activity activity;
    private boolean videoSoundEnable;
    private Map<String, String> extra;
    private String userId;
    private ViewGroup mContainer;
    private DataBean.AdSpaceListDTO adSpaceListDTO;

    private YFRewardAdListener adListener;
    private KSRewardAd ksRewardAd;
    private TXRewardAd txRewardAd;
    private ZYRewardAd zyRewardAd;
    private MSRewardAd msRewardAd;
    private CSJRewardAd csjRewardAd;
    private ExpEntity expEntity;
    //系数
    private int coefficients;
    /**
     * True only when the config flag equals 1, and it gates every assignment of expEntity in this
     * class.
     */
    private boolean permissionFlag;

    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;

    /**
     * "-99" stays when the strategy is missing or does not split into exactly three parts. It
     * matches none of the stage codes "0", "1" and "2" that the failure handlers compare against,
     * so a failing stage with no matching code goes straight to onError.
     */
    private String firLoad = "-99";
    private String secLoad = "-99";
    private String thiLoad = "-99";

    //优先级其他广告源
    private List<PrioritiesEntity> prioritiesEntityList;
    /**
     * Advanced on every emission seen by LoadObserver, and used as the list position when a
     * PriorityLoader is built with isPriority false.
     */
    private int index;
    /**
     * Read as norIndex - 1 when isPriority is true, and compared with the list size to decide
     * whether any waterfall entry is left to try.
     */
    private int norIndex = 0;

    /**
     * Counts the bid callbacks handled so far, and is reset to 0 once it reaches the configured
     * second-stage size.
     */
    int biddingSize = 0;
    /**
     * Receives one entry per bidding callback, and each failure is stored with eCPM -1 so that it
     * still counts toward the total.
     */
    private List<BidEntity> biddingEntities;
    /**
     * Starts as the generic config error 1001, and every later load failure overwrites it, so the
     * listener gets the most recent failure.
     */
    private AdError finalError;

    /**
     * Position in infoDTOS for the third stage, and it must stay below the list size when
     * InfoLoader reads it.
     */
    private int tryNum = 0;

    //竞价广告源回调汇总
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // The Handler is built without a Looper, so messages are handled one at a time on the
            // looper of the thread that creates this object, and the counter is never raced.
            biddingSize++;
            // No decision is made until the number of callbacks equals getSecondSize(), for
            // example three bidders need three messages.
            if (biddingSize == secondStageDTO.getSecondSize()) {
                biddingSize = 0;

                // Sorts in ascending order, so the last element is the highest bid. For example,
                // bids 300, -1 and 500 sort to -1, 300, 500, and the 500 bid wins.
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity o1, BidEntity o2) {
                        return o1.geteCPM() - o2.geteCPM();
                    }
                });
                for (BidEntity item : biddingEntities) {
                    item.toString();
                }
                // The highest value is -1 only when every entry is -1, that is when all bidders
                // failed. In that case the code moves to the stage after the one coded "1", or
                // reports finalError.
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                    if (firLoad.equals("1")) {
                        loadAd(secLoad);
                    } else if (secLoad.equals("1")) {
                        loadAd(thiLoad);
                    } else {
                        adListener.onError(finalError);
                    }
                    return;
                }

                if (permissionFlag) {
                    int eCPM = biddingEntities.get(biddingEntities.size() - 1).geteCPM();
                    // Integer percentage with truncation: coefficients 80 and eCPM 333 give 80 *
                    // 333 / 100 = 266.
                    int res = coefficients * eCPM / 100;
                    AdType adType = biddingEntities.get(biddingEntities.size() - 1).getAdType();
                    expEntity = new ExpEntity(res, adType);
                }
                // Only these four types are shown. A winner of any other type skips showing and
                // goes straight to sendLoss.
                switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
                    case TX:
                        showTx();
                        break;
                    case KS:
                        showKs();
                        break;
                    case ZY:
                        showZy();
                        break;
                    case MS:
                        showMs();
                        break;
                }

                sendLoss();
            }
        }
    };

    /**
     * Each early return reports through onError and leaves the source objects null, so no loading
     * starts. The checks run in order: empty ad ID, SDK not initialised, then a missing or
     * mismatched config.
     */
    public YFRewardAd(YFAdBuilder builder, Activity activity, YFRewardAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        adId = builder.getAdId();
        videoSoundEnable = builder.isVideoSoundEnable();
        extra = builder.getExtra();
        userId = builder.getUserId();

        if (TextUtils.isEmpty(adId)) {
            adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }

        // Set before the init check so that any later stage failure without its own error still
        // reports code 1001.
        finalError = new AdError(1001, "获取该广告配置失败");
        if (!AdUtils.isIsInit()) {
            adListener.onError(new AdError(201, "请先初始化"));
            return;
        }

        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        // The config must exist, and its ad type must equal advertisementKey ("2").
        if (adSpaceListDTO == null || !adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
            return;
        }

        ksRewardAd = new KSRewardAd();
        txRewardAd = new TXRewardAd();
        zyRewardAd = new ZYRewardAd();
        msRewardAd = new MSRewardAd();
        csjRewardAd = new CSJRewardAd();

        firstStageDTO = adSpaceListDTO.getFirstStage();
        secondStageDTO = adSpaceListDTO.getSecondStage();
        thirdStageDTO = adSpaceListDTO.getThirdStage();
        coefficients = adSpaceListDTO.getCoefficients();
        permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
        if (adSpaceListDTO.getAppStrategy() != null) {
            // For example, "1,0,2" sets firLoad "1", secLoad "0" and thiLoad "2": bidding runs
            // first, then waterfall, then the info stage.
            String[] res = adSpaceListDTO.getAppStrategy().split(",");
            if (res.length == 3) {
                firLoad = res[0];
                secLoad = res[1];
                thiLoad = res[2];
            }
        }
        // onLoaded fires as soon as the config is valid, before any ad source has loaded.
        adListener.onLoaded();
        loadAd(firLoad);
    }

    /**
     * Receives one of firLoad, secLoad or thiLoad, and the failure handlers call it with the stage
     * that follows the one that failed.
     */
    private native void loadAd(String load);

    private native void loadNormal();

    private native void initNormalAd();

    /**
     * 普通流程 获取优先级-瀑布流 检查优先级 资源 请求广告
     */
    class PriorityLoader implements ObservableOnSubscribe<Boolean> {

        final boolean isPriority;

        public PriorityLoader(boolean isPriority) {
            this.isPriority = isPriority;
        }

        @Override
        public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
            // With isPriority the entry is norIndex - 1, otherwise it is index, so the matching
            // counter must already point inside prioritiesEntityList.
            PrioritiesEntity prioritiesEntity = prioritiesEntityList.get(isPriority ? norIndex - 1 : index);
            switch (prioritiesEntity.getAdType()) {
                case CSJ:
                    // For this type, expEntity is recorded from the eCpm in the show callback,
                    // while the other types record it as soon as loading succeeds.
                    csjRewardAd.load(activity, prioritiesEntity.getAdId(), adListener, extra, adId, userId, coefficients, new LoadCallback() {
                        @Override
                        public void loadSuccess(int eCpm) {
                            csjRewardAd.show(activity, new ShowCallback() {
                                @Override
                                public void showSuccess(int eCpm) {
                                    if (permissionFlag) {
                                        expEntity = new ExpEntity(coefficients * eCpm / 100, AdType.CSJ);
                                    }
                                }
                            });
                        }

                        @Override
                        public void loadFailed(AdError t) {
                            finalError = t;
                            // Only a failure emits, and with false. Success never emits, so the
                            // observer acts only when it must move to the next source.
                            emitter.onNext(false);
                        }
                    });
                    break;
                case TX:
                    txRewardAd.load(activity, prioritiesEntity.getAdId(), adListener, extra, adId, videoSoundEnable, userId, coefficients, new LoadCallback() {
                        @Override
                        public void loadSuccess(int eCpm) {
                            if (permissionFlag) {
                                expEntity = new ExpEntity(coefficients * eCpm / 100, AdType.TX);
                            }
                            txRewardAd.show(activity);
                        }

                        @Override
                        public void loadFailed(AdError t) {
                            finalError = t;
                            emitter.onNext(false);
                        }
                    });
                    break;
                case KS:
                    ksRewardAd.load(prioritiesEntity.getAdId(), extra, adId, userId, coefficients, new LoadCallback() {
                        @Override
                        public void loadSuccess(int eCpm) {
                            if (permissionFlag) {
                                expEntity = new ExpEntity(coefficients * eCpm / 100, AdType.KS);
                            }
                            ksRewardAd.show(activity, adListener, videoSoundEnable);
                        }

                        @Override
                        public void loadFailed(AdError t) {
                            finalError = t;
                            emitter.onNext(false);
                        }
                    });
                    break;
                case ZY:
                    zyRewardAd.load(activity, prioritiesEntity.getAdId(), adListener, extra, adId, userId, coefficients, new LoadCallback() {
                        @Override
                        public void loadSuccess(int eCpm) {
                            if (permissionFlag) {
                                expEntity = new ExpEntity(coefficients * eCpm / 100, AdType.ZY);
                            }
                            zyRewardAd.show();
                        }

                        @Override
                        public void loadFailed(AdError t) {
                            finalError = t;
                            emitter.onNext(false);
                        }
                    });
                    break;
                case MS:
                    msRewardAd.load(activity, prioritiesEntity.getAdId(), adListener, extra, adId, userId, videoSoundEnable, new LoadCallback() {
                        @Override
                        public void loadSuccess(int eCpm) {
                            if (permissionFlag) {
                                expEntity = new ExpEntity(coefficients * eCpm / 100, AdType.MS);
                            }
                            msRewardAd.show();
                        }

                        @Override
                        public void loadFailed(AdError t) {
                            finalError = t;
                            emitter.onNext(false);
                        }
                    });
                    break;
                // Any other ad type emits nothing, so LoadObserver is never told to advance.
                default:

            }
        }
    }

    private class PriorityComparator implements Comparator<PrioritiesEntity> {

        @Override
        public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
            // Ascending order, so an entry with a smaller priority number comes first.
            return o1.getPriority() - o2.getPriority();
        }
    }

    class LoadObserver implements Observer<Boolean> {

        final boolean isPriority;

        public LoadObserver(boolean isPriority) {
            this.isPriority = isPriority;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onNext(@NonNull Boolean load) {
            // Advanced before the value is checked, so index moves on for every emission.
            index++;
            if (!load) {
                // While norIndex has not reached the list size, another waterfall entry is tried.
                // After that, control passes to the stage after the one coded "0", or onError is
                // called.
                if (norIndex != prioritiesEntityList.size()) {
                    tryLoadNorAd(isPriority);
                } else {
                    if (firLoad.equals("0")) {
                        loadAd(secLoad);
                    } else if (secLoad.equals("0")) {
                        loadAd(thiLoad);
                    } else {
                        adListener.onError(finalError);
                    }
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    private native void tryLoadNorAd(boolean isPriority);

    /**
     * 实时竞价广告源回调
     */
    class KsBidCallback implements LoadCallback {

        @Override
        public void loadFailed(AdError t) {
            finalError = t;
            // A failure still adds an entry, with eCPM -1, and still posts a message, so that
            // biddingSize can reach the configured total.
            biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource3(), AdType.KS));
            biddingHandler.sendEmptyMessage(0);
        }

        @Override
        public void loadSuccess(int eCpm) {
            // A success records the bid with its eCPM, and the Handler compares it once every
            // bidder has answered.
            biddingEntities.add(new BidEntity(eCpm, secondStageDTO.getSource3(), AdType.KS));
            biddingHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 实时竞价广告源回调
     */
    class TxBidCallback implements LoadCallback {

        @Override
        public void loadFailed(AdError t) {
            finalError = t;
            // Same accounting as the other bid callbacks: one entry and one message per callback,
            // with -1 marking a failure.
            biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource1(), AdType.TX));
            biddingHandler.sendEmptyMessage(0);
        }

        @Override
        public void loadSuccess(int eCpm) {
            biddingEntities.add(new BidEntity(eCpm, secondStageDTO.getSource1(), AdType.TX));
            biddingHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 实时竞价广告源回调
     */
    class MsBidCallback implements LoadCallback {

        @Override
        public void loadFailed(AdError t) {
            finalError = t;
            // A failure is recorded as -1 so that it can never outrank a real bid when the Handler
            // sorts.
            biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource9(), AdType.MS));
            biddingHandler.sendEmptyMessage(0);
        }

        @Override
        public void loadSuccess(int eCpm) {
            biddingEntities.add(new BidEntity(eCpm, secondStageDTO.getSource9(), AdType.MS));
            biddingHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 实时竞价广告源回调
     */
    class ZyBidCallback implements LoadCallback {

        @Override
        public void loadFailed(AdError t) {
            finalError = t;
            // Each bidder must call back exactly once, or the count never reaches getSecondSize().
            biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource6(), AdType.ZY));
            biddingHandler.sendEmptyMessage(0);
        }

        @Override
        public void loadSuccess(int eCpm) {
            biddingEntities.add(new BidEntity(eCpm, secondStageDTO.getSource6(), AdType.ZY));
            biddingHandler.sendEmptyMessage(0);
        }
    }

    private native void loadBidding();

    class InfoLoader implements ObservableOnSubscribe<Boolean> {

        @Override
        public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
            // tryNum selects the entry, so the observer must raise it before each retry.
            DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infosDTO = infoDTOS.get(tryNum);
            infosDTO.toString();

            // Only "source1" and "source2" are handled. Any other source type emits nothing, and
            // the third stage stops without a fallback.
            switch (infosDTO.getSourceType()) {
                case "source1":
                    txRewardAd.load(activity, infosDTO.getSign(), adListener, extra, adId, videoSoundEnable, userId, coefficients, new LoadCallback() {

                        @Override
                        public void loadFailed(AdError t) {
                            finalError = t;
                            emitter.onNext(false);
                        }

                        @Override
                        public void loadSuccess(int eCpm) {
                            if (permissionFlag) {
                                expEntity = new ExpEntity(coefficients * eCpm / 100, AdType.TX);
                            }
                            txRewardAd.show(activity);
                        }
                    });
                    break;
                case "source2":
                    csjRewardAd.load(activity, infosDTO.getSign(), adListener, extra, adId, userId, coefficients, new LoadCallback() {
                        @Override
                        public void loadFailed(AdError t) {
                            finalError = t;
                            emitter.onNext(false);
                        }

                        @Override
                        public void loadSuccess(int eCpm) {
                            // expEntity is set only after the show succeeds, using the eCpm from
                            // the show callback.
                            csjRewardAd.show(activity, new ShowCallback() {
                                @Override
                                public void showSuccess(int eCpm) {
                                    if (permissionFlag) {
                                        expEntity = new ExpEntity(coefficients * eCpm / 100, AdType.CSJ);
                                    }
                                }
                            });
                        }
                    });
                    break;
            }
        }
    }

    class InfoLoadObserver implements Observer<Boolean> {

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            d.toString();
        }

        @Override
        public void onNext(@NonNull Boolean isLoad) {
            if (!isLoad) {
                // On the last entry, for example tryNum 2 of a list of size 3, control passes to
                // the stage after the one coded "2". Otherwise tryNum moves to the next entry and
                // loadBidding is called again.
                if (tryNum == infoDTOS.size() - 1) {
                    if (firLoad.equals("2")) {
                        loadAd(secLoad);
                    } else if (secLoad.equals("2")) {
                        loadAd(thiLoad);
                    } else {
                        adListener.onError(finalError);
                    }
                } else {
                    tryNum++;
                    loadBidding();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            e.toString();
        }

        @Override
        public void onComplete() {
        }
    }

    private native void loadFlow();

    private native void loadAndShowFlow();

    private native void showTx();

    private native void showKs();

    private native void showZy();

    private native void showMs();

    private native void sendLoss();

    private native void sendTxLoss();

    private native void sendKsLoss();

    private native void sendZyLoss();

    private native void sendMsLoss();

    public native int getECpm();
}
