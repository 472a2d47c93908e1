package com.zenriria.ads.splash;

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
import com.zenriria.listener.YFSplashAdListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

/**
 * Loads a splash ad for one ad space and shows it in the given container, choosing among several
 * platform ads. The constructor checks the ad id, SDK initialisation and the ad-space type, reads
 * the stage settings and a three-part strategy, then starts loading with the first strategy value.
 * The helper classes report back for a flow path over info entries, a prioritized path over
 * PrioritiesEntity items, and a bidding path in which every source's callback posts to
 * biddingHandler. When a path runs out, its code compares the strategy values with that path's own
 * marker and moves on or reports the stored error to the listener.
 */
public class YFSplashAd {
    private YFSplashAdListener adListener;
    /**
     * The ad space's getAdTypes must equal this value, or the constructor reports an error and
     * stops.
     */
    private final String advertisementKey = "1";
    private final String TAG = "YFBanner";
    private String adId;
    private Activity activity;
    private ViewGroup mContainer;
    private DataBean.AdSpaceListDTO adSpaceListDTO;
    private CSJSplashAd csjSplashAd;
    private KSSplashAd ksSplashAd;
    private ZYSplashAd zySplashAd;
    private TXSplashAd txSplashAd;
    private MSSplashAd msSplashAd;
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;
    private int coefficients;
    /**
     * These stay "-99" unless getAppStrategy splits into exactly three comma-separated parts.
     */
    private String firLoad = "-99", secLoad = "-99", thiLoad = "-99";
    private boolean permissionFlag;
    private List<PrioritiesEntity> prioritiesEntityList;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;
    /**
     * tryNum and norIndex start at 0, and index gets no initial value here, so it starts at 0 as
     * well.
     */
    private int index, tryNum = 0, norIndex = 0;
    private boolean videoSoundEnable;
    /**
     * Gets one BidEntity per bidding answer. biddingHandler sorts it and reads the highest bid
     * from the end.
     */
    private List<BidEntity> biddingEntities;
    private AdError finalError;
    private ExpEntity expEntity;
    /**
     * Counts handler messages in the current bidding round and is reset to 0 when the round
     * completes.
     */
    int biddingSize = 0;

    // Collects one message per bidding source; once all have answered, the highest bid is shown
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The pre-increment counts this message before comparing. With getSecondSize 3, the
            // third message starts the choice.
            if (++biddingSize == YFSplashAd.access$1700(YFSplashAd.this).getSecondSize()) {
                // The reset comes before the choice so that a later round counts from zero again.
                biddingSize = 0;
                Collections.sort(YFSplashAd.access$1800(YFSplashAd.this), new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity o1, BidEntity o2) {
                        // Ascending by eCPM. Failed sources carry -1 and so sort to the front.
                        return o1.geteCPM() - o2.geteCPM();
                    }
                });
                for (Iterator iterator = YFSplashAd.access$1800(YFSplashAd.this).iterator(); iterator.hasNext(); ) {
                    BidEntity entity = (BidEntity) iterator.next();
                    entity.toString();
                }
                // the list is sorted ascending, so the last entry holds the best bid
                if (((BidEntity) YFSplashAd.access$1800(YFSplashAd.this)
                        .get(YFSplashAd.access$1800(YFSplashAd.this).size() - 1)).geteCPM() == -1) {
                    // A top bid of -1 means every source failed, so the strategy values are
                    // checked against "1" in order and the first match goes to access$400. The
                    // early returns stop the winner from being shown.
                    if (YFSplashAd.access$200(YFSplashAd.this).equals("1")) {
                        YFSplashAd.access$400(YFSplashAd.this, YFSplashAd.access$300(YFSplashAd.this));
                        return;
                    }
                    if (YFSplashAd.access$300(YFSplashAd.this).equals("1")) {
                        YFSplashAd.access$400(YFSplashAd.this, YFSplashAd.access$500(YFSplashAd.this));
                        return;
                    }
                    YFSplashAd.access$700(YFSplashAd.this).onError(YFSplashAd.access$600(YFSplashAd.this));
                    return;
                }
                // The winner's price is scaled as access$1100 times eCPM over 100: a bid of 1200
                // at 85 gives 1020.
                if (YFSplashAd.access$1200(YFSplashAd.this)) {
                    int eCPM = ((BidEntity) YFSplashAd.access$1800(YFSplashAd.this)
                            .get(YFSplashAd.access$1800(YFSplashAd.this).size() - 1)).geteCPM();
                    int expECPM = YFSplashAd.access$1100(YFSplashAd.this) * eCPM / 100;
                    AdType adType = ((BidEntity) YFSplashAd.access$1800(YFSplashAd.this)
                            .get(YFSplashAd.access$1800(YFSplashAd.this).size() - 1)).getAdType();
                    YFSplashAd.access$1302(YFSplashAd.this, new ExpEntity(expECPM, adType));
                }
                // The winner's type chooses one show call. CSJ and any other type fall to default,
                // which shows nothing here.
                switch (((BidEntity) YFSplashAd.access$1800(YFSplashAd.this)
                        .get(YFSplashAd.access$1800(YFSplashAd.this).size() - 1)).getAdType()) {
                    case TX:
                        YFSplashAd.access$2000(YFSplashAd.this);
                        break;
                    case MS:
                        YFSplashAd.access$2100(YFSplashAd.this);
                        break;
                    case ZY:
                        YFSplashAd.access$2200(YFSplashAd.this);
                        break;
                    case KS:
                        YFSplashAd.access$2300(YFSplashAd.this);
                        break;
                    default:
                        break;
                }
                // Runs after every winning choice, the default case included.
                YFSplashAd.access$2400(YFSplashAd.this);
            }
        }
    };

    static {
        DtcLoader.registerNativesForClass(4, YFSplashAd.class);
        Hidden0.special_clinit_4_530(YFSplashAd.class);
    }

    /**
     * Each failed check reports its own AdError and returns, so the fields after it stay unset and
     * no load starts.
     */
    public YFSplashAd(YFAdBuilder builder, Activity activity, ViewGroup container, YFSplashAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        mContainer = container;
        adId = builder.getAdId();
        videoSoundEnable = builder.isVideoSoundEnable();
        // The empty-id check runs before finalError is assigned, so this early error leaves
        // finalError null.
        if (TextUtils.isEmpty(adId)) {
            adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }
        // Default error used whenever no ad callback stores a more specific one.
        finalError = new AdError(1001, "获取该广告配置失败");
        if (!AdUtils.isIsInit()) {
            adListener.onError(new AdError(201, "请先初始化"));
            return;
        }
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        // A null ad space or one whose type differs from advertisementKey stops here, before any
        // platform ad objects exist.
        if (null == adSpaceListDTO || !adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
            return;
        }
        txSplashAd = new TXSplashAd();
        ksSplashAd = new KSSplashAd();
        zySplashAd = new ZYSplashAd();
        msSplashAd = new MSSplashAd();
        csjSplashAd = new CSJSplashAd();
        firstStageDTO = adSpaceListDTO.getFirstStage();
        secondStageDTO = adSpaceListDTO.getSecondStage();
        thirdStageDTO = adSpaceListDTO.getThirdStage();
        coefficients = adSpaceListDTO.getCoefficients();
        // Only the value 1 sets the flag. Any other value leaves it false.
        permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
        if (adSpaceListDTO.getAppStrategy() != null) {
            String[] appStrategys = adSpaceListDTO.getAppStrategy().split(",");
            // For example, "1,2,0" gives firLoad "1", secLoad "2" and thiLoad "0". Two or four
            // parts leave all three at "-99".
            if (appStrategys.length == 3) {
                firLoad = appStrategys[0];
                secLoad = appStrategys[1];
                thiLoad = appStrategys[2];
            }
        }
        // The listener's onLoaded is called before any platform load has started.
        adListener.onLoaded();
        // The whole chain starts from the first strategy value.
        loadAd(firLoad);
    }

    // Accessors implemented in native code and used by the helper classes of this package

    public static native int access$000(YFSplashAd ad);

    public static native int access$008(YFSplashAd ad);

    public static native List access$100(YFSplashAd ad);

    public static native String access$1000(YFSplashAd ad);

    public static native int access$1100(YFSplashAd ad);

    public static native boolean access$1200(YFSplashAd ad);

    public static native ExpEntity access$1302(YFSplashAd ad, ExpEntity entity);

    public static native ViewGroup access$1400(YFSplashAd ad);

    public static native TXSplashAd access$1500(YFSplashAd ad);

    public static native CSJSplashAd access$1600(YFSplashAd ad);

    public static native DataBean.AdSpaceListDTO.SecondStageDTO access$1700(YFSplashAd ad);

    public static native List access$1800(YFSplashAd ad);

    public static native Handler access$1900(YFSplashAd ad);

    public static native String access$200(YFSplashAd ad);

    public static native void access$2000(YFSplashAd ad);

    public static native void access$2100(YFSplashAd ad);

    public static native void access$2200(YFSplashAd ad);

    public static native void access$2300(YFSplashAd ad);

    public static native void access$2400(YFSplashAd ad);

    public static native int access$2500(YFSplashAd ad);

    public static native int access$2508(YFSplashAd ad);

    public static native int access$2600(YFSplashAd ad);

    public static native List access$2700(YFSplashAd ad);

    public static native void access$2800(YFSplashAd ad, boolean isPriority);

    public static native KSSplashAd access$2900(YFSplashAd ad);

    public static native String access$300(YFSplashAd ad);

    public static native ZYSplashAd access$3000(YFSplashAd ad);

    public static native MSSplashAd access$3100(YFSplashAd ad);

    public static native void access$400(YFSplashAd ad, String type);

    public static native String access$500(YFSplashAd ad);

    public static native AdError access$600(YFSplashAd ad);

    public static native AdError access$602(YFSplashAd ad, AdError error);

    public static native YFSplashAdListener access$700(YFSplashAd ad);

    public static native void access$800(YFSplashAd ad);

    public static native Activity access$900(YFSplashAd ad);

    private native void loadAd(String type);

    //    ***************尝试普调/流量分层***************
    private native void initNormalAd();

    private native void tryLoadNorAd(boolean isPriority);

    private native void loadNormal();

    private native void loadFlow();

    private native void loadAndShowFlow();
//    ***************尝试普调/流量分层***************
//    ***************竞价***************

    private native void loadBidding();

    private native void showTx();

    private native void showMs();

    private native void showZy();

    private native void showKs();

//    ***************竞价***************

//    ***************损耗上报***************

    private native void sendLoss();

    /**
     * The only public instance method apart from the constructor.
     */
    public native int getECpm();

    private native void sendTxLoss();

    private native void sendMsLoss();

    private native void sendZyLoss();

    private native void sendKsLoss();

//    ***************损耗上报***************


}
