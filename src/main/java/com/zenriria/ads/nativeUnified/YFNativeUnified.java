/*
 * Loads a native ad for one ad space by running up to three load strategies in the order given by
 * the space's app strategy: "0" tries the first-stage priority list, "1" runs a bid through the
 * second stage, and "2" tries the third-stage source list. The constructor checks the id and SDK
 * init, reads the config, reports onLoaded and starts the first strategy. Every load goes through
 * the shared TXNativeUnified with a LoadCallback. Priority and list attempts are wrapped in RxJava
 * Observables observed on the main thread, while bid results are counted by a Handler. When a
 * strategy runs out of candidates it moves to the next one; once none is left, finalError goes to
 * the listener.
 */
package com.zenriria.ads.nativeUnified;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.entity.BidEntity;
import com.zenriria.entity.ExpEntity;
import com.zenriria.entity.PrioritiesEntity;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFNativeUnifiedADListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

public class YFNativeUnified {
    private Activity activity;
    private ViewGroup mContainer;
    private String adId;
    private YFNativeUnifiedADListener adListener;
    private boolean videoSoundEnable;
    /**
     * The ad space's getAdTypes() must equal this key, or the constructor reports error 200 and
     * loads nothing.
     */
    private final String advertisementKey = "9";
    private boolean permissionFlag;
    /**
     * Percentage applied to a winning price when permissionFlag is set; for example, 250 * 33 /
     * 100 gives 82 after integer division.
     */
    private int coefficients;
    private List<BidEntity> biddingEntities;
    private Map<String, String> extra;
    /**
     * Number of bid results received so far in the current bidding round. It resets to 0 once it
     * reaches the second stage's getSecondSize().
     */
    int biddingSize;
    private final Handler biddingHandler;
    private List<PrioritiesEntity> prioritiesEntityList;
    /**
     * One-based count of priority attempts started. In priority mode, tryNum - 1 picks the list
     * entry, and tryNum == list size means the list is used up.
     */
    private int tryNum;
    /**
     * Position used when priority mode is off. The observer increments it after each failure.
     */
    private int index;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;
    /**
     * Third-stage entry being tried. It starts at 0 and is not reset by initNormalAd.
     */
    private int norIndex = 0;
    private final String TAG = "YFNative";

    private ExpEntity expEntity;
    private String userId;
    /**
     * Error sent to the listener when every strategy fails. It starts as error 1001 and is
     * replaced by the latest error a LoadCallback reports.
     */
    private AdError finalError;

    /**
     * The first, second and third strategy codes, read from a three-part app strategy. With the
     * default "-99", loadAd matches no case and starts nothing.
     */
    private String firLoad = "-99";
    private String secLoad = "-99";
    private String thiLoad = "-99";

    private DataBean.AdSpaceListDTO adSpaceListDTO;
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;

    TXNativeUnified txNativeUnified;

    static {
        DtcLoader.registerNativesForClass(2, YFNativeUnified.class);
        Hidden0.special_clinit_2_370(YFNativeUnified.class);
    }

    public YFNativeUnified(YFAdBuilder builder, Activity activity, ViewGroup mContainer, YFNativeUnifiedADListener adListener) {
        // Handler() without a Looper binds to the constructing thread's looper, so bid results are
        // handled on that thread in the order they arrive.
        biddingHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                ++biddingSize;
                // Waits until every expected bidder has reported. With getSecondSize() of 2, the
                // first message only raises the count to 1.
                if (biddingSize == secondStageDTO.getSecondSize()) {
                    biddingSize = 0;
                    // Sorts by ascending eCPM, so the last entry is the highest bid. For example,
                    // bids [300, -1] become [-1, 300].
                    Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                        @Override
                        public int compare(BidEntity o1, BidEntity o2) {
                            return o1.geteCPM() - o2.geteCPM();
                        }
                    });
                    for (BidEntity entity : biddingEntities) {
                        entity.toString();
                    }
                    // Failed bids are stored as -1, so a top bid of -1 means no bidder succeeded.
                    // Bidding then falls through to the next strategy, found by checking whether
                    // "1" sat first or second.
                    if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                        if (firLoad.equals("1")) {
                            loadAd(secLoad);
                        } else {
                            if (secLoad.equals("1")) {
                                loadAd(thiLoad);
                            } else {
                                adListener.onError(finalError);
                            }
                        }
                        return;
                    }
                    if (permissionFlag) {
                        int eCpm = biddingEntities.get(biddingEntities.size() - 1).geteCPM();
                        // For example, a winning eCPM of 300 with coefficients 80 gives a show
                        // price of 240.
                        int showPrice = eCpm * coefficients / 100;
                        expEntity = new ExpEntity(showPrice, biddingEntities.get(biddingEntities.size() - 1).getAdType());

                    }
                    // Only a TX winner is shown. A winner of any other type ends the round with
                    // nothing shown.
                    switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
                        case TX:
                            showTx();
                            break;
                    }
                }
            }
        };

        this.activity = activity;
        this.adListener = adListener;
        this.mContainer = mContainer;
        adId = builder.getAdId();
        videoSoundEnable = builder.isVideoSoundEnable();
        // Both checks return before any config is read, so a failed construction leaves every
        // stage field null.
        if (TextUtils.isEmpty(adId)) {
            adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }
        if (!AdUtils.isIsInit()) {
            adListener.onError(new AdError(201, "请先初始化"));
            return;
        }
        finalError = new AdError(1001, "获取该广告配置失败");
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(this.adId);
        // The null check comes first, so a missing ad space reports error 200 rather than
        // throwing.
        if (adSpaceListDTO != null && adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            txNativeUnified = new TXNativeUnified();
            firstStageDTO = adSpaceListDTO.getFirstStage();
            secondStageDTO = adSpaceListDTO.getSecondStage();
            thirdStageDTO = adSpaceListDTO.getThirdStage();
            coefficients = adSpaceListDTO.getCoefficients();
            permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
            if (adSpaceListDTO.getAppStrategy() != null) {
                // The strategy string must split into exactly three comma-separated codes. Any
                // other count keeps all three codes at "-99".
                String[] split = adSpaceListDTO.getAppStrategy().split(",");
                if (split.length == 3) {
                    firLoad = split[0];
                    secLoad = split[1];
                    thiLoad = split[2];
                }
            }

            // onLoaded is called before any ad request is made. It reports that the config was
            // read, not that an ad loaded.
            adListener.onLoaded();
            loadAd(firLoad);
        } else {
            adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
        }
    }


    /**
     * Each strategy, when it runs out, calls back here with the next code. For the strategy
     * "0,2,1", a failed priority list runs "2"; that list sees secLoad is "2" and runs "1";
     * bidding then finds neither firLoad nor secLoad is "1" and reports finalError.
     */
    private void loadAd(String load) {
        switch (load) {
            case "1":
                loadBidding();
                break;
            case "2":
                initNormalAd();
                break;
            case "0":
                loadFlow();
                break;
        }
    }

    private void loadFlow() {
        prioritiesEntityList = firstStageDTO.getPriorities();
        if (prioritiesEntityList.isEmpty()) {
            adListener.onError(new AdError(1005, "该广告未返回第一阶段数据，请检查后台信息是否正确"));
            return;
        }
        // Sorts by ascending priority value, so the entry with the smallest number is tried first.
        Collections.sort(prioritiesEntityList, new PriorityComparator());
        tryNum = 0;
        index = 0;
        // The first stage's own permission flag chooses between tryNum-based and index-based
        // lookup. The two counters stay equal because each attempt advances both once.
        tryLoadNorAd(firstStageDTO.getPermissionFlag() == 1);
    }


    private class PriorityComparator implements Comparator<PrioritiesEntity> {

        @Override
        public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
            return o1.getPriority() - o2.getPriority();
        }
    }

    /**
     * 优先级一阶段轮循尝试
     */
    private void tryLoadNorAd(boolean isPriority) {
        // Counts this try, so priority mode reads entry tryNum - 1 and the observer sees when the
        // list is exhausted. The load is started in the subscribe call, and the result is observed
        // on the main thread.
        tryNum++;
        Observable.create(new PriorityLoader(this, isPriority))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PriorityTryObserver(this, isPriority));
    }

    /**
     * The subscribe call has no subscribeOn, so it runs on the thread that subscribes, and that
     * thread starts the TX load.
     */
    class PriorityLoader implements ObservableOnSubscribe<Boolean> {
        final YFNativeUnified owner;
        final boolean isPriority;

        public PriorityLoader(YFNativeUnified owner, boolean isPriority) {
            this.owner = owner;
            this.isPriority = isPriority;
        }

        @Override
        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
            // Picks the entry for this attempt. For example, the second attempt reads entry 1 in
            // either mode.
            PrioritiesEntity prioritiesEntity = prioritiesEntityList.get(!isPriority ? index : tryNum - 1);
            switch (prioritiesEntity.getAdType()) {
                case TX:
                    // Only TX entries start a load. An entry of any other type counts as failed.
                    txNativeUnified.load(activity, prioritiesEntity.getAdId(), adListener, userId, coefficients, new PriorityLoadCallback(this, emitter));
                    break;
                default:
                    emitter.onNext(false);
                    break;
            }
        }

        class PriorityLoadCallback implements LoadCallback {
            final PriorityLoader loader;
            final ObservableEmitter emitter;

            public PriorityLoadCallback(PriorityLoader loader, ObservableEmitter emitter) {
                this.loader = loader;
                this.emitter = emitter;
            }

            @Override
            public void loadFailed(AdError error) {
                // Keeps the latest failure so it can be reported if every strategy fails.
                finalError = error;
                emitter.onNext(false);
            }

            @Override
            public void loadSuccess(int price) {
                if (loader.owner.permissionFlag) {
                    expEntity = new ExpEntity(price * coefficients / 100, AdType.TX);
                }
                txNativeUnified.show(mContainer);
            }
        }


    }

    /**
     * Receives only false values, one per failed attempt, on the main thread. It either retries
     * with the next entry or hands over to the next strategy.
     */
    class PriorityTryObserver implements io.reactivex.Observer<Boolean> {
        final YFNativeUnified owner;
        final boolean isPriority;

        public PriorityTryObserver(YFNativeUnified owner, boolean isPriority) {
            this.owner = owner;
            this.isPriority = isPriority;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Boolean adLoad) {
            index++;
            if (!adLoad) {
                // With three entries, the third failure has tryNum 3 and moves to the next
                // strategy, found by checking whether "0" sat first or second.
                if (tryNum == prioritiesEntityList.size()) {
                    if (firLoad.equals("0")) {
                        loadAd(secLoad);
                    } else {
                        if (secLoad.equals("0")) {
                            loadAd(thiLoad);
                        } else {
                            adListener.onError(finalError);
                        }
                    }
                } else {
                    tryLoadNorAd(isPriority);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            adListener.onError(finalError);
        }

        @Override
        public void onComplete() {
        }
    }


    private void initNormalAd() {
        // Only the first third-stage group's entries are tried.
        infoDTOS = thirdStageDTO.get(0).getInfos();
        loadNormal();
    }


    private void loadNormal() {
        Observable.create(new Source1Loader(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new NormalTryObserver(this));
    }

    private class NormalTryObserver implements Observer<Boolean> {
        final YFNativeUnified owner;

        public NormalTryObserver(YFNativeUnified owner) {
            this.owner = owner;
        }

        @Override
        public void onSubscribe(Disposable d) {
            d.toString();
        }

        @Override
        public void onNext(Boolean adLoad) {
            if (!adLoad) {
                // With two entries, a failure at norIndex 0 moves on to entry 1. A failure at
                // entry 1 matches size - 1 and moves to the next strategy.
                if (norIndex == infoDTOS.size() - 1) {
                    if (firLoad.equals("2")) {
                        loadAd(secLoad);
                    } else {
                        if (secLoad.equals("2")) {
                            loadAd(thiLoad);
                        } else {
                            adListener.onError(finalError);
                        }
                    }
                } else {
                    norIndex++;
                    loadNormal();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            adListener.onError(finalError);
        }

        @Override
        public void onComplete() {
        }
    }


    class Source1Loader implements ObservableOnSubscribe<Boolean> {
        final YFNativeUnified owner;

        public Source1Loader(YFNativeUnified owner) {
            this.owner = owner;
        }

        @Override
        public void subscribe(ObservableEmitter<Boolean> emitter) {
            // Reads the shared norIndex, which the observer advances before each new loadNormal
            // call.
            DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infosDTO = infoDTOS.get(norIndex);
            infosDTO.toString();
            // Only "source1" starts a load. An entry of any other source type counts as failed.
            switch (infosDTO.getSourceType()) {
                case "source1":
                    txNativeUnified.load(activity, infosDTO.getSign(), adListener, userId, coefficients, new Source1LoadCallback(this, emitter));
                    break;
                default:
                    emitter.onNext(false);
                    break;
            }
        }

        class Source1LoadCallback implements LoadCallback {
            final Source1Loader loader;
            final ObservableEmitter emitter;

            public Source1LoadCallback(Source1Loader loader, ObservableEmitter emitter) {
                this.loader = loader;
                this.emitter = emitter;
            }

            @Override
            public void loadFailed(AdError error) {
                finalError = error;
                emitter.onNext(false);
            }

            @Override
            public void loadSuccess(int price) {
                // The same percentage rule as bidding: price 300 with coefficients 80 gives 240.
                if (loader.owner.permissionFlag) {
                    expEntity = new ExpEntity(loader.owner.coefficients * price / 100, AdType.TX);
                }
                txNativeUnified.show(mContainer);
            }
        }
    }

    private void loadBidding() {
        // Each round starts with an empty result list, so entries from an earlier round are not
        // sorted again.
        biddingEntities = new ArrayList<>();
        switch (secondStageDTO.getSource1()) {
            case "source1":
                // Replaces the instance made in the constructor, so later showTx calls show the ad
                // loaded by this bid.
                txNativeUnified = new TXNativeUnified();
                txNativeUnified.load(activity, secondStageDTO.getAdId(), adListener, userId, coefficients, new BiddingLoadCallback(this));
                break;
        }
    }


    class BiddingLoadCallback implements LoadCallback {
        final YFNativeUnified owner;

        public BiddingLoadCallback(YFNativeUnified owner) {
            this.owner = owner;
        }

        @Override
        public void loadSuccess(int ecpm) {
            // Every result is recorded before the message is sent, so the handler can sort all
            // bids once the count is complete.
            biddingEntities.add(new BidEntity(ecpm, secondStageDTO.getSource1(), AdType.TX));
            biddingHandler.sendEmptyMessage(0);
        }

        @Override
        public void loadFailed(AdError error) {
            finalError = error;
            // A failed bidder still counts toward getSecondSize(). Its -1 keeps it at the bottom
            // of the sort.
            biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource1(), AdType.TX));
            biddingHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Shows the ad already held by txNativeUnified in the container given to the constructor.
     */
    private void showTx() {
        txNativeUnified.show(mContainer);
    }

    public native int getECpm();

    /**
     * 发送上报信息.
     */
    private native void sendLoss();


}
