/*
 * Entry point for a native express ad slot: the constructor checks the slot id and SDK init, reads
 * the slot's configuration, creates one manager per ad platform and starts the stage named first
 * in appStrategy. Stages share state held here, such as index, norIndex, tryNum, biddingEntities,
 * finalError and expEntity, which the priority, bidding and flow-group callbacks in this package
 * read and update directly. When a shown stage runs out of options it calls loadAd with the next
 * entry of firLoad, secLoad and thiLoad, and the last stage reports finalError through adListener.
 * biddingHandler gathers bidding replies and shows the highest bidder.
 */
package com.zenriria.ads.nativeExpress;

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
import com.zenriria.listener.YFNativeAdListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

/**
 * 信息流广告
 */
public class YFNativeExpressAd {

    //广告类型
    final String advertisementKey = "5";
    //广告位Id
    String adId;
    //是否开启视频声音
    boolean videoSoundEnable;
    //该广告位信息
    DataBean.AdSpaceListDTO adSpaceListDTO;
    //腾讯信息流管理类
    TXNativeExpressAd txNativeExpressAd;

    //快手信息流管理类
    KSNativeExpressAd ksNativeExpressAd;

    //穿山甲信息流管理类
    CSJNativeExpressAd csjNativeExpressAd;

    //ZY信息流广告管理类
    ZYNativeExpressAd zyNativeExpressAd;

    //MS信息流广告管理类
    MSNativeExpressAd msNativeExpressAd;

    //第一阶段
    DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    //竞价
    DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;

    //流量分组
    List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;
    //优先级
    List<PrioritiesEntity> prioritiesEntityList;
    //分成系数（百分比）
    int coefficients;
    //是否展现分润
    boolean permissionFlag;
    //当前优先级
    int index;
    //当前竞价数量
    int biddingSize = 0;
    //当前竞价
    List<BidEntity> biddingEntities;
    //分成收益
    ExpEntity expEntity;
    //用户标识
    String userId;
    //额外信息
    Map<String, String> extra;
    //加载顺序
    String firLoad = "-99";
    /**
     * These stay "-99" unless appStrategy splits into exactly three parts; the fallback checks
     * compare them with the stage codes "0", "1" and "2", which "-99" never equals.
     */
    String secLoad = "-99";
    String thiLoad = "-99";
    //最终错误提示
    AdError finalError;

    final String TAG = "YFNative";

    //activity
    Activity activity;
    //容器
    ViewGroup mContainer;
    //回调
    YFNativeAdListener adListener;
    //流量分组广告信息
    List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;
    //当前尝试的流量分组下标
    int tryNum = 0;
    //单优先级未尝试完成的优先级Index
    int norIndex = 0;

    static {
        DtcLoader.registerNativesForClass(1, YFNativeExpressAd.class);
        Hidden0.special_clinit_1_540(YFNativeExpressAd.class);
    }

    /**
     * Checks run in order: empty adId, then SDK init, then slot configuration; each failure calls
     * onError once and returns before any platform manager exists.
     */
    public YFNativeExpressAd(YFAdBuilder builder, Activity activity, ViewGroup container, YFNativeAdListener listener) {

        this.activity = activity;
        adListener = listener;
        mContainer = container;
        adId = builder.getAdId();
        videoSoundEnable = builder.isVideoSoundEnable();

        // Null or empty both count as missing.
        if (TextUtils.isEmpty(adId)) {
            //adId为空，请先移步开发者后台配置广告位并填写到实现类里
            adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }
        if (!AdUtils.isIsInit()) {
            adListener.onError(new AdError(201, "请先初始化"));
            return;
        }
        // Preset so that a stage that fails without storing a platform error still reports this
        // 1001 error.
        finalError = new AdError(1001, "获取该广告配置失败");
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        // The slot must exist and its type must equal advertisementKey "5"; a slot of another ad
        // type is rejected below.
        if (adSpaceListDTO != null && adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            //创建各广告平台管理类
            ksNativeExpressAd = new KSNativeExpressAd();
            txNativeExpressAd = new TXNativeExpressAd();
            zyNativeExpressAd = new ZYNativeExpressAd();
            csjNativeExpressAd = new CSJNativeExpressAd();
            msNativeExpressAd = new MSNativeExpressAd();
            firstStageDTO = adSpaceListDTO.getFirstStage();
            secondStageDTO = adSpaceListDTO.getSecondStage();
            thirdStageDTO = adSpaceListDTO.getThirdStage();
            coefficients = adSpaceListDTO.getCoefficients();
            permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;

            if (adSpaceListDTO.getAppStrategy() != null) {
                // Example: "1,0,2" makes bidding first, the priority list second and flow groups
                // third, going by the codes the failure paths check.
                String[] split = adSpaceListDTO.getAppStrategy().split(",");
                // Any other part count, such as "1,0", keeps all three at "-99".
                if (split.length == 3) {
                    firLoad = split[0];
                    secLoad = split[1];
                    thiLoad = split[2];
                }
            }

            // onLoaded is signalled before any platform load has started.
            adListener.onLoaded();
            // Starts the first stage; the other two are reached only through the failure paths of
            // the running stage.
            loadAd(firLoad);
        } else {
            adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
            return;
        }
    }

    //由本地代码实现的字段与方法访问入口
    public static native int access$000(YFNativeExpressAd p0);

    public static native int access$008(YFNativeExpressAd p0);

    public static native int access$100(YFNativeExpressAd p0);

    public static native Activity access$1000(YFNativeExpressAd p0);

    public static native boolean access$1100(YFNativeExpressAd p0);

    public static native String access$1200(YFNativeExpressAd p0);

    public static native int access$1300(YFNativeExpressAd p0);

    public static native boolean access$1400(YFNativeExpressAd p0);

    public static native ExpEntity access$1502(YFNativeExpressAd p0, ExpEntity p1);

    public static native ViewGroup access$1600(YFNativeExpressAd p0);

    public static native TXNativeExpressAd access$1700(YFNativeExpressAd p0);

    public static native KSNativeExpressAd access$1800(YFNativeExpressAd p0);

    public static native CSJNativeExpressAd access$1900(YFNativeExpressAd p0);

    public static native List access$200(YFNativeExpressAd p0);

    public static native ZYNativeExpressAd access$2000(YFNativeExpressAd p0);

    public static native MSNativeExpressAd access$2100(YFNativeExpressAd p0);

    public static native DataBean.AdSpaceListDTO.SecondStageDTO access$2200(YFNativeExpressAd p0);

    public static native List access$2300(YFNativeExpressAd p0);

    public static native Handler access$2400(YFNativeExpressAd p0);

    public static native void access$2500(YFNativeExpressAd p0);

    public static native void access$2600(YFNativeExpressAd p0);

    public static native void access$2700(YFNativeExpressAd p0);

    public static native void access$2800(YFNativeExpressAd p0);

    public static native void access$2900(YFNativeExpressAd p0);

    public static native void access$300(YFNativeExpressAd p0, boolean p1);

    public static native int access$3000(YFNativeExpressAd p0);

    public static native int access$3008(YFNativeExpressAd p0);

    public static native List access$3100(YFNativeExpressAd p0);

    public static native void access$3200(YFNativeExpressAd p0);

    public static native String access$400(YFNativeExpressAd p0);

    public static native String access$500(YFNativeExpressAd p0);

    public static native void access$600(YFNativeExpressAd p0, String p1);

    public static native String access$700(YFNativeExpressAd p0);

    public static native AdError access$800(YFNativeExpressAd p0);

    public static native AdError access$802(YFNativeExpressAd p0, AdError p1);

    public static native YFNativeAdListener access$900(YFNativeExpressAd p0);


    /**
     * 加载广告分流
     */
    native void loadAd(String adType);

    /**
     * 加载优先级广告，如果返回错误，则尝试下一个优先级
     */
    native void tryLoadNorAd(boolean isPriority);

    /**
     * 加载优先级广告
     */
    native void loadNormal();

    /**
     * 初始化普通加载
     */
    native void initNormalAd();

    /**
     * 加载并且展示流量分组广告
     */
    native void loadAndShowFlow();

    /**
     * 竞价加载
     */
    native void loadBidding();

    /**
     * 展示腾讯广告
     */
    native void showTx();

    /**
     * 展示快手广告
     */
    native void showKs();

    /**
     * 展示MS广告
     */
    native void showMS();

    /**
     * 发送竞价失败
     */
    native void sendLoss();

    /**
     * 发送腾讯竞价失败
     */
    native void sendTxLoss();

    /**
     * 发送快手竞价失败
     */
    native void sendKsLoss();

    /**
     * 发送MS竞价失败
     */
    native void sendMsLoss();

    /**
     * 发送ZY竞价失败
     */
    native void sendZyLoss();

    /**
     * 展示ZY广告
     */
    native void showZy();

    /**
     * Counts bidding replies and, once all have arrived, picks the winner. It is created without a
     * Looper argument, so it handles messages on the looper of the thread that constructs this
     * object.
     */
    final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each bidding callback posts one message, so this counts replies regardless of
            // success.
            biddingSize++;
            // Example: with getSecondSize 3, the third reply triggers the decision; earlier
            // replies only count.
            if (biddingSize == secondStageDTO.getSecondSize()) {
                // Reset so a later round starts counting from zero.
                biddingSize = 0;

                // Ascending by eCPM, so the last entry is the highest bid: 120, -1 and 300 sort to
                // -1, 120, 300 and 300 wins.
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity o1, BidEntity o2) {
                        // Subtraction comparator; -1 failures always sort below real bids of zero
                        // or more.
                        return o1.geteCPM() - o2.geteCPM();
                    }
                });

                for (BidEntity b : biddingEntities) {
                    b.toString();
                }

                // After sorting, a highest entry of -1 means every bidder failed.
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                    //竞价全部失败，按加载顺序进行后面的尝试
                    if (firLoad.equals("1")) {
                        // "1" is the bidding code in the load order; its position decides which
                        // stage follows.
                        loadAd(secLoad);
                    } else if (secLoad.equals("1")) {
                        loadAd(thiLoad);
                    } else {
                        adListener.onError(finalError);
                    }
                    return;
                }

                //计算ECPM
                if (permissionFlag) {
                    // The winning bid is scaled by coefficients in percent: 300 with coefficients
                    // 70 gives 210.
                    int ecpm = biddingEntities.get(biddingEntities.size() - 1).geteCPM();
                    ecpm = (coefficients * ecpm) / 100;
                    AdType adType = biddingEntities.get(biddingEntities.size() - 1).getAdType();
                    expEntity = new ExpEntity(ecpm, adType);
                }
                //竞价，根据出价最高的广告平台展示广告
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
                        showMS();
                        break;
                }

                //发送竞价失败
                sendLoss();
            }
        }
    };

    /**
     * 分组普通广告加载流程
     */
    native void loadFlow();

    /**
     * 获取ECPM等价
     */
    public native int getECpm();

}
