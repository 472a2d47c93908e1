package com.zenriria.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.entity.BidEntity;
import com.zenriria.entity.ExpEntity;
import com.zenriria.entity.PrioritiesEntity;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

/**
 * Banner ad whose constructor does all the work. It reads the ad space configuration for adId,
 * reports onLoaded, then starts loading with the first strategy code. There is no separate load
 * call.
 */
public class YFBannerAd {

    private Activity mActivity;
    private YFBannerAdListener adListener;
    private ViewGroup mContainer;
    private String adId;
    private boolean videoSoundEnable;
    /**
     * The ad space's configured type must equal this key, or construction stops with error 200.
     */
    private final String advertisementKey = "4";
    private final String TAG = "YFBanner";

    private DataBean.AdSpaceListDTO adSpaceListDTO;
    private TXBannerAd txBannerAd;
    private KSBannerAd ksBannerAd;
    private ZyBannerAd zyBannerAd;
    private MSBannerAd msBannerAd;
    private CSJBannerAd csjBannerAd;
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;
    private int coefficients;
    private boolean permissionFlag;

    /**
     * These are the strategy codes from the comma-separated app strategy. All three stay "-99"
     * when that strategy is null or does not split into exactly three parts.
     */
    private String firLoad = "-99";
    private String secLoad = "-99";
    private String thiLoad = "-99";
    private ExpEntity expEntity;
    private List<PrioritiesEntity> prioritiesEntityList;
    private int tryNum = 0;

    private int norIndex = 0;

    private AdError finalError;

    int biddingSize = 0; //竞价个数

    private List<BidEntity> biddingEntities;

    /**
     * The no-arg Handler binds to the constructing thread's Looper, so this class must be built on
     * a thread that has one, or construction throws. Each bid result sends one message. The round
     * settles only when the count reaches getSecondSize(), and the counter is then reset to 0 for
     * the next round.
     */
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            biddingSize += 1;
            if (biddingSize == secondStageDTO.getSecondSize()) {
                biddingSize = 0;

                // Sorts ascending by eCPM, so the highest bid is always the last element.
                Collections.sort(biddingEntities, new Comparator<BidEntity>() { //排序
                    @Override
                    public int compare(BidEntity bietEntity1, BidEntity bietEntity2) {
                        return bietEntity1.geteCPM() - bietEntity2.geteCPM();
                    }
                });

                for (BidEntity item : biddingEntities) {

                    item.toString();
                }

                // Failed bids are recorded as -1, so a top value of -1 means no bidder produced a
                // usable bid. The next strategy is tried only when the first or second code is
                // "1". Otherwise finalError goes to the listener.
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                    if (firLoad.equals("1")) {
                        loadAd(secLoad);
                    } else if (secLoad.equals("1")) {
                        loadAd(thiLoad);
                    } else {
                        adListener.onError(finalError);
                    }
                } else {

                    if (permissionFlag) {
                        // The reported eCPM is a percentage of the bid. A bid of 500 with
                        // coefficients 80 gives 500 * 80 / 100 = 400, and integer division drops
                        // any remainder.
                        int ecpm = biddingEntities.get(biddingEntities.size() - 1).geteCPM() * coefficients / 100;
                        AdType adType = biddingEntities.get(biddingEntities.size() - 1).getAdType();

                        expEntity = new ExpEntity(ecpm, adType);
                    }

                    // Shows only the top bidder, and sendLoss runs after the show call.
                    switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
                        case TX:
                            showTx();
                            break;
                        case KS:
                            showKs();
                            break;
                        case MS:
                            showMs();
                            break;
                        case ZY:
                            showZY();
                            break;
                    }

                    sendLoss();
                }
            }
        }
    };

    private int index;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;

    static {
        DtcLoader.registerNativesForClass(0, YFBannerAd.class);
        Hidden0.special_clinit_0_540(YFBannerAd.class);
    }

    /**
     * mActivity, ad and mContainer must be non-null. ad.getAdId() and the toString calls throw
     * NullPointerException at once, before any error callback can run.
     */
    public YFBannerAd(YFAdBuilder ad, Activity mActivity, ViewGroup mContainer, YFBannerAdListener listener) {
        this.mActivity = mActivity;
        this.adListener = listener;
        this.mContainer = mContainer;
        this.adId = ad.getAdId();
        this.videoSoundEnable = ad.isVideoSoundEnable();

        mActivity.toString();
        ad.toString();
        mContainer.toString();

        // A null listener is replaced by a no-op one, in the field too, so the load, bid and flow
        // callbacks can report through it.
        if (listener == null) {
            adListener = listener = new YFBannerAdListener() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onError(AdError adError) {

                }

                @Override
                public void onExposure() {

                }

                @Override
                public void onClose() {

                }

                @Override
                public void onClick() {

                }
            };
        }

        // Each early return reports one error and leaves nothing loaded. Code 200 means an empty
        // id or a mismatched ad type, and 201 means the SDK was not initialised.
        if (TextUtils.isEmpty(adId)) {
            listener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }

        // This default error goes to the listener when every strategy is exhausted, unless a load
        // failure stores another error first.
        finalError = new AdError(1001, "获取该广告配置失败");

        if (!AdUtils.isIsInit()) {
            listener.onError(new AdError(201, "请先初始化"));
            return;
        }

        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);

        if (adSpaceListDTO == null || !adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            listener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
            return;
        }

        txBannerAd = new TXBannerAd();
        ksBannerAd = new KSBannerAd();
        zyBannerAd = new ZyBannerAd();
        msBannerAd = new MSBannerAd();
        csjBannerAd = new CSJBannerAd();

        firstStageDTO = adSpaceListDTO.getFirstStage();
        secondStageDTO = adSpaceListDTO.getSecondStage();
        thirdStageDTO = adSpaceListDTO.getThirdStage();

        coefficients = adSpaceListDTO.getCoefficients();
        permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;


        // Expects exactly three codes. For example, "1,0,2" gives firLoad "1", secLoad "0" and
        // thiLoad "2".
        if (adSpaceListDTO.getAppStrategy() != null) {
            String[] split = adSpaceListDTO.getAppStrategy().split(",");

            if (split.length == 3) {
                firLoad = split[0];
                secLoad = split[1];
                thiLoad = split[2];
            }
        }

        // onLoaded fires before any network has loaded anything. The real load starts on the next
        // line.
        listener.onLoaded();

        loadAd(firLoad);
    }

    // Natively implemented accessors used by the load, bid and flow callbacks
    public static native int access$000(YFBannerAd ad);

    public static native int access$008(YFBannerAd ad);

    public static native int access$100(YFBannerAd ad);

    public static native Activity access$1000(YFBannerAd ad);

    public static native String access$1100(YFBannerAd ad);

    public static native int access$1200(YFBannerAd ad);

    public static native ViewGroup access$1300(YFBannerAd ad);

    public static native boolean access$1400(YFBannerAd ad);

    public static native ExpEntity access$1502(YFBannerAd ad, ExpEntity entity);

    public static native CSJBannerAd access$1600(YFBannerAd ad);

    public static native TXBannerAd access$1700(YFBannerAd ad);

    public static native boolean access$1800(YFBannerAd ad);

    public static native KSBannerAd access$1900(YFBannerAd ad);

    public static native List access$200(YFBannerAd ad);

    public static native ZyBannerAd access$2000(YFBannerAd ad);

    public static native MSBannerAd access$2100(YFBannerAd ad);

    public static native DataBean.AdSpaceListDTO.SecondStageDTO access$2200(YFBannerAd ad);

    public static native List access$2300(YFBannerAd ad);

    public static native Handler access$2400(YFBannerAd ad);

    public static native int access$2500(YFBannerAd ad);

    public static native int access$2508(YFBannerAd ad);

    public static native List access$2600(YFBannerAd ad);

    public static native void access$2700(YFBannerAd ad);

    public static native void access$2800(YFBannerAd ad);

    public static native void access$2900(YFBannerAd ad);

    public static native void access$300(YFBannerAd ad, boolean isPriority);

    public static native void access$3000(YFBannerAd ad);

    public static native void access$3100(YFBannerAd ad);

    public static native void access$3200(YFBannerAd ad);

    public static native String access$400(YFBannerAd ad);

    public static native String access$500(YFBannerAd ad);

    public static native void access$600(YFBannerAd ad, String advertisementStrategy);

    public static native String access$700(YFBannerAd ad);

    public static native AdError access$800(YFBannerAd ad);

    public static native AdError access$802(YFBannerAd ad, AdError error);

    public static native YFBannerAdListener access$900(YFBannerAd ad);

    private native void initNormalAd();

    /**
     * Callers pass one of firLoad, secLoad or thiLoad to start that stage.
     */
    private native void loadAd(String advertisementStrategy);

    private native void loadAndShowFlow();

    private native void loadFlow();

    private native void loadBidding();

    private native void loadNormal();

    private native void showTx();

    private native void sendTxLoss();

    private native void showKs();

    private native void sendKsLoss();

    private native void showMs();

    private native void sendMsLoss();

    private native void showZY();

    private native void sendZyLoss();

    private native void tryLoadNorAd(boolean isPriority);

    private native void sendLoss();

    public native int getECpm();
}
