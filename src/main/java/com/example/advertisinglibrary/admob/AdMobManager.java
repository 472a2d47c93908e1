/*
 * Loads and displays ads through the TTAdSdk mediation layer for several placements. Each
 * placement is gated by a per-position entry in the ad settings held by SharePreferencesUtil.
 * Callers run initAd once, then call a load method per format (splash, interstitial, feed, reward
 * video, banner, draw feed). Each load checks that the position's status is "enabled", and some
 * also check a time interval, before building an AdSlot from the entry's value and starting an
 * asynchronous request. For every format except splash, the load callback stores the ad in a field
 * of the single shared instance and immediately calls the matching show method, which attaches
 * listeners built before the request began. Feed and draw-feed loads share one ad slot and one set
 * of listener fields, so the most recent of those loads replaces the others.
 */
package com.example.advertisinglibrary.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.example.advertisinglibrary.bean.AdSettingBaseEntity;
import com.example.advertisinglibrary.bean.AdSettingListBean;
import com.example.advertisinglibrary.burialpoint.BurialPointUtil;
import com.example.advertisinglibrary.config.SpConfig;
import com.example.advertisinglibrary.util.LogUtils;
import com.example.advertisinglibrary.util.RewardsUtil;
import com.example.advertisinglibrary.util.SharePreferencesUtil;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Objects;

/**
 * 广告管理类
 */
public class AdMobManager {
    /**
     * Read by buildConfig when initAd configures the SDK; initAd replaces it with the stored
     * media_id whenever that value is non-empty.
     */
    public static String appId = "YOUR_APP_ID";
    public static String splashId = "YOUR_SPLASH_ID";//开屏
    public static String banner = "YOUR_BANNER_ID";//底部
    public static String stream = "YOUR_STREAM_ID";//信息流广告
    public static String tablePlaqueAdd = "YOUR_TABLE_PLAQUE_ADD_ID";//插屏广告
    public static String tablePlaque = "YOUR_TABLE_PLAQUE_ID";//插屏
    public static String rewardVideo = "YOUR_REWARD_VIDEO_ID";//激励广告
    public static String rewardVideoAll = "YOUR_REWARD_VIDEO_ALL_ID";//全屏激励广告

    /**
     * initAd sets this once it has called TTAdSdk.start, whatever start later reports; while it is
     * true, further initAd calls return at once without touching the SDK.
     */
    private static boolean sInit;

    /**
     * Created lazily by getInstance and then reused, so every caller shares the ad and listener
     * fields below.
     */
    private static AdMobManager instance;

    /**
     * Holds the last loaded interstitial. The load callback writes it, and showInterstitialFullAd,
     * the onAdShow eCPM lookup and releaseInterstitialFullAd read it.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    /**
     * Only set through setmCsjSplashAd, because loadSplash hands the loaded ad to the caller's
     * listener instead of keeping it; releaseSplashAd reads it.
     */
    private CSJSplashAd mCsjSplashAd;
    /**
     * One slot shared by the feed, feed-return-view and draw-feed paths: whichever load completes
     * last overwrites it, and releaseDrawFeedAd destroys whatever it holds.
     */
    private TTFeedAd mTTFeedAd;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;    
    private TTAdNative.FeedAdListener mFeedAdListener;
    /**
     * Rebuilt by both initListeners overloads and by loadDrawFeedAd, so an express render result
     * goes to the callback of the most recent of those loads.
     */
    private MediationExpressRenderListener mExpressAdInteractionListener;
    /**
     * Used for non-express views built by FeedAdUtils; like the express listener, it is replaced
     * on each feed or draw-feed load.
     */
    private TTNativeAd.AdInteractionListener mAdInteractionListener;

    //Draw Feed
    private TTAdNative.DrawFeedAdListener mDrawFeedAdListener;
    /**
     * Attached to the draw-feed ad before rendering; only its completion callback does anything.
     */
    private TTFeedAd.VideoAdListener mVideoAdListener;
    
    //Banner
    private TTNativeExpressAd mBannerAd;
    /**
     * The banner listeners capture the container and callback passed to the latest loadBannerAd
     * call.
     */
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;    


    public static final String TAG = "AdMobManagerTag";

    /**
     * Returns the one shared AdMobManager, creating it on the first call.
     */
    public static AdMobManager getInstance() {
        if (instance == null) {
            instance = new AdMobManager();
        }
        return instance;
    }

    /**
     * Callers must pass in the splash ad their CSJSplashAdListener received if releaseSplashAd is
     * to destroy it.
     */
    public void setmCsjSplashAd(CSJSplashAd mCsjSplashAd) {
        this.mCsjSplashAd = mCsjSplashAd;
    }

    /**
     * Fetches the settings entity from SharePreferencesUtil on every call rather than keeping it
     * in a field.
     */
    public AdSettingBaseEntity getAdSettingBaseEntity() {
        return SharePreferencesUtil.Companion.getInstance().getAdSettingEntity();
    }

    /**
     * Returns the first list entry whose position equals pos, so with duplicate positions the
     * earliest one wins. A null list throws NullPointerException from requireNonNull, and an empty
     * list or no match returns null. Callers that chain getValue on the result rely on
     * getAdShowLoad having returned true for the same position.
     */
    public AdSettingListBean getAdSettingListBean(String pos) {
        AdSettingBaseEntity adSettingBaseEntity = getAdSettingBaseEntity();
        if (!Objects.requireNonNull(adSettingBaseEntity.getList()).isEmpty()) {
            for (int i = 0; i < adSettingBaseEntity.getList().size(); i++) {
                AdSettingListBean adSettingListBean = adSettingBaseEntity.getList().get(i);
                // Calling equals on pos means a null position stored in the settings does not
                // throw, while a null pos throws once the list is non-empty.
                if (pos.equals(adSettingListBean.getPosition())) {
                    return adSettingListBean;
                }
            }
        }
        return null;

    }

    /**
     * Returns true only when an entry exists for pos and its status is exactly "enabled", compared
     * case-sensitively. A missing entry and any other status both log and return false. Load
     * methods call this first and bail out when it fails, some without notifying their callback.
     */
    public Boolean getAdShowLoad(String pos) {
        Boolean isOpen = false;
        AdSettingListBean adSettingListBean = getAdSettingListBean(pos);
        if (adSettingListBean == null) {
            LogUtils.e(TAG, "广告SDK getAdShowLoad   数据为空---- ");
            return isOpen;
        }
        // Looks the entry up a second time instead of reusing adSettingListBean; both reads agree
        // unless the stored settings change between them.
        if (!"enabled".equals(getAdSettingListBean(pos).getStatus())) {
            LogUtils.e(TAG, "广告SDK getAdShowLoad   开关为关闭---- ");
            return isOpen;
        }
        return true;
    }

    /**
     * Rate limiter keyed by flagShow, with times in seconds since the epoch and cha as the minimum
     * gap in seconds. When the gap is met it stores the current time under flagShow and returns
     * true, so a passing check also starts the next interval. Example: with cha 60 and 1000
     * stored, now 1030 gives 30 < 60, so it returns false and writes nothing; now 1060 gives 60 >=
     * 60, so it returns true and stores 1060. A key never written reads as 0, so the first call
     * passes.
     */
    public Boolean getShowTimeOpenAd(Long cha, String flagShow) {
        boolean isShowAd = false;
        // Dividing by 1000 turns milliseconds into whole seconds, matching the values stored under
        // flagShow and the unit of cha.
        Long curTime = System.currentTimeMillis() / 1000;
        Long lastShow = SharePreferencesUtil.Companion.getInstance().getLong(flagShow, 0L);
        if ((curTime - lastShow) >= cha) {
            isShowAd = true;
            SharePreferencesUtil.Companion.getInstance().putLong(flagShow, curTime);
        }
        return isShowAd;
    }


    /**
     * Initialises the SDK once per process. The app id is chosen before buildConfig runs because
     * buildConfig reads the static appId field. The outcome of TTAdSdk.start reaches callback
     * asynchronously, after this method has returned.
     */
    public void initAd(Context mContext, Application application, TTAdSdk.Callback callback) {
        if (sInit) {
            LogUtils.d(TAG, "admob init over");
            return;
        }
        // TextUtils.isEmpty treats both null and an empty media_id as missing, so either case
        // falls back to the default id.
        if (!TextUtils.isEmpty(getAdSettingBaseEntity().getMedia_id())) {
            appId = getAdSettingBaseEntity().getMedia_id();
        } else {
            appId = "YOUR_APP_ID";
        }
        /**
         * 配置 TTAdSdk
         */
        TTAdConfig config = buildConfig(mContext);
        // TTAdSdk.init with the built config runs before start, which launches the SDK and reports
        // through the anonymous callback below.
        TTAdSdk.init(mContext, config);
        /**
         * 启动 TTAdSdk
         */
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                LogUtils.d(TAG, "admob success: " + TTAdSdk.isSdkReady());
                // DPHolder.init receives the application and a settings file name before the
                // caller's success callback runs, so code in callback.success runs after that
                // call.
                DPHolder.init(application, "SDK_Setting_5673771.json");
                callback.success();
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.d(TAG, "fail:  code = " + code + " msg = " + msg);
                callback.fail(code, msg);
            }
        });
        sInit = true;
    }

    /**
     * Builds the SDK config from the current static appId with mediation enabled and debug off.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder().appId(appId)
                .appName("示例应用")
                .debug(false)
                .useMediation(true)
                .build();

    }


    /**
     * 开屏广告
     **/
    public void loadSplash(Context mContext, TTAdNative.CSJSplashAdListener csjSplashAdListener, final AdCallback adCallback) {
        // Returns silently when the "openscene" entry is missing or disabled; no listener is told.
        if (!getAdShowLoad("openscene")) {
            return;
        }
        BurialPointUtil.splashAdEvent("load");

        // The code id comes from the "openscene" entry's value, and the accepted image size is the
        // full screen in pixels. The result is delivered only to csjSplashAdListener.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdSettingListBean("openscene").getValue())
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mContext),
                        UIUtils.getScreenHeightInPx(mContext))
                .build();
        TTAdSdk.getAdManager().createAdNative(mContext).loadSplashAd(adSlot, csjSplashAdListener, 3500);
    }

    /**
     * 弹出插屏
     */
    public void showLoadInteraction(Activity mContext, final String adSource) {
        // A closed or missing "interrupt" switch loads nothing, and neither does a call within the
        // interval since the last interstitial.
        if (!getAdShowLoad("interrupt")) {
            return;
        }

        // 会更新上次展示时间
        if (!getShowTimeOpenAd(SpConfig.getChapingTime(), "main_open_ad_time")) {
            return;
        }

        SharePreferencesUtil.Companion.getInstance().getBoolean("app_lock_screen", true);

        LogUtils.e(TAG, "去弹出插屏");
        // Reached only after the interval has just been restarted, so a load that then fails still
        // uses up the interval.
        loadInterstitialFullAd(mContext, adSource);

    }

    /**
     * 插屏广告
     */
    public void loadInterstitialFullAd(Activity mContext, final String adSource) {
        // Clears the "app_lock_screen" flag before loading; only onError sets it back to true, so
        // it stays false after a successful show. This method checks no switch itself and calls
        // getValue on the "interrupt" lookup directly, so it needs an existing "interrupt" entry,
        // which showLoadInteraction ensures.
        SharePreferencesUtil.Companion.getInstance().putBoolean("app_lock_screen", false);
        BurialPointUtil.cpAdEvent("load");
        String value = getAdSettingListBean("interrupt").getValue();
        LogUtils.e(TAG, "插屏广告:" + value);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdSettingListBean("interrupt").getValue())
                .setOrientation(1)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // The load callback shows the ad as soon as it arrives, so callers on this path need no
        // separate show step.
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);
                BurialPointUtil.cpAdEvent("fail");
                SharePreferencesUtil.Companion.getInstance().putBoolean("app_lock_screen", true);

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ad;
                // mContext is the activity passed to loadInterstitialFullAd, captured by this
                // listener.
                showInterstitialFullAd(mContext);

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogUtils.d(TAG, "InterstitialFull onFullScreenVideoCached");
                // onFullScreenVideoAdLoad has already shown this ad.
                if (ad == mTTFullScreenVideoAd) {
                    return;
                }
                // A cached ad that differs from the loaded one replaces it and is shown as well.
                mTTFullScreenVideoAd = ad;
                showInterstitialFullAd(mContext);
            }
        };

        // Built before loadFullScreenVideoAd is called at the end, so it is in place when the load
        // callback reaches showInterstitialFullAd and attaches it.
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                LogUtils.d(TAG, "InterstitialFull onAdShow");
                BurialPointUtil.cpAdEvent("show");
                // Reads the eCPM from the ad currently in mTTFullScreenVideoAd, which is the one
                // just shown unless a newer load has replaced it.
                int chapingPrice = getEcpm(mTTFullScreenVideoAd.getMediationManager());
                // Show counter stored under "app_lock_interaction": a missing value reads as 0, so
                // the first show stores 1, the next 2, and so on.
                int chapingNum = SharePreferencesUtil.Companion.getInstance().getInt("app_lock_interaction", 0) + 1;
                SharePreferencesUtil.Companion.getInstance().putInt("app_lock_interaction", chapingNum);
                LogUtils.d(TAG, "插屏广告加载成功 ：" + chapingPrice);
                // Gold is credited with the eCPM from getEcpm. That is 0 when the price is
                // unavailable.
                RewardsUtil.INSTANCE.addGoldNumber(chapingPrice, "interrupt", adSource);
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtils.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                LogUtils.d(TAG, "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
        // Starts the asynchronous request; every result arrives in mFullScreenVideoListener.
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);

    }

    /**
     * Public and callable on its own, but it only shows what the last load stored, with the
     * interaction listener that loadInterstitialFullAd built most recently.
     */
    public void showInterstitialFullAd(Activity mContext) {
        if (mTTFullScreenVideoAd == null) {
            LogUtils.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(mContext);
    }


    /**
     * Builds the feed listeners for the container path. They capture mContext, mFeedContainer and
     * adCallback and go into shared fields that showFeedAd reads, so they must exist before
     * loadFeedAd runs. A later call to either overload or to loadDrawFeedAd replaces them.
     */
    private void initListeners(Activity mContext,ViewGroup mFeedContainer,final AdCallback adCallback) {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, "feed load fail, errCode: " + code + ", errMsg: " + message);
                adCallback.onFail("feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> feedAds) {
                // A null or empty list counts as a failure: it is reported through onFail and
                // nothing is shown.
                if (feedAds == null || feedAds.isEmpty()) {
                    LogUtils.d(TAG, "feed load success, but list is null");
                    adCallback.onFail("feed load success, but list is null ");
                    return;
                }
                LogUtils.d(TAG, "feed load success");
                //注意：实际开发中请保证在一个页面中只有一个feedAd，避免内存泄露
                mTTFeedAd = feedAds.get(0);
                showFeedAd(mContext, mFeedContainer);
            }
        };

        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String message, int code) {
                LogUtils.d(TAG, "feed express render fail, errCode: " + code + ", errMsg: " + message);
                adCallback.onFail("feed express render fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onAdClick() {
                LogUtils.d(TAG, "feed express click");

            }

            @Override
            public void onAdShow() {
                LogUtils.d(TAG, "feed express show");

                // Passes onSuccess the eCPM of the ad in mTTFeedAd at show time; getEcpm yields 0
                // when no price can be read.
                int feedPrice =getEcpm(mTTFeedAd.getMediationManager());
                adCallback.onSuccess(feedPrice);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                LogUtils.d(TAG, "feed express render success");
                if (mTTFeedAd != null) {
                    //更换广告容器 逻辑
                    View adView = mTTFeedAd.getAdView();
                    // An Android view can have only one parent, so the ad view is detached from
                    // any earlier parent before the container is emptied and the view added.
                    UIUtils.removeFromParent(adView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(adView);
                }
            }
        };

        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogUtils.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogUtils.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                LogUtils.d(TAG, "feed show");
                // Non-express feed views report their eCPM here, in the same way as the express
                // onAdShow.
                int feedPrice =getEcpm(mTTFeedAd.getMediationManager());
                adCallback.onSuccess(feedPrice);
            }
        };
    }

    /**
     * 展示feed广告
     */
    public void showFeedAd(Activity mContext,  ViewGroup mFeedContainer) {
        // Needs a feed ad already loaded into mTTFeedAd; otherwise it logs and returns without
        // touching the container.
        if (mTTFeedAd == null) {
            LogUtils.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Reports the dislike event to the mediation layer before the ad is rendered or built.
        mTTFeedAd.uploadDislikeEvent("mediation_dislike_event");
        MediationNativeManager mediationNativeManager = mTTFeedAd.getMediationManager();
        // Without a mediation manager, nothing is rendered or added and no callback fires.
        if (mediationNativeManager != null) {
            // Express ads render asynchronously and reach the container through onRenderSuccess;
            // non-express ads are built here by FeedAdUtils and added at once.
            if (mediationNativeManager.isExpress()) {
                // 是模板渲染的广告
                mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
                mTTFeedAd.render(); //开始渲染广告
            } else {
                // A null view from FeedAdUtils leaves the container unchanged.
                View feedView = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, mContext, null, mAdInteractionListener);
                if (feedView != null) {
                    UIUtils.removeFromParent(feedView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(feedView);
                }
            }
        }
    }

    /**
     * Makes the same express/non-express choice as showFeedAd, but hands the view to
     * callback.onView instead of a container. The flag is false for a view built here and true
     * when the view comes from the express onRenderSuccess of the FeedCallback listeners. Which
     * listener renders depends on the last initListeners call.
     */
    public void showFeedAdReturnView(Activity mContext, FeedCallback callback) {
        if (mTTFeedAd == null) {
            LogUtils.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFeedAd.uploadDislikeEvent("mediation_dislike_event");
        MediationNativeManager mediationNativeManager = mTTFeedAd.getMediationManager();
        if (mediationNativeManager != null) {
            if (mediationNativeManager.isExpress()) {
                // 是模板渲染的广告
                mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
                mTTFeedAd.render(); //开始渲染广告
            } else {
                View feedView = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, mContext, null, mAdInteractionListener);
                if (feedView != null) {
                    callback.onView(feedView,false);
                }
            }
        }
    }


    /**
     * Container-based feed load. A disabled "stream" entry or an unmet interval only logs and
     * returns, and adCallback is not called.
     */
    public void loadFeedAd(Activity mContext,int width,int height, ViewGroup mFeedContainer,final AdCallback adCallback) {
        if (!getAdShowLoad("stream")) {
            LogUtils.e(TAG, "信息流加载失败");
            return;
        }
        // The key "main_banner_ad_time88" and SpConfig.AD_TIME are shared with
        // loadFeedAdReturnView, so a load through either method starts the interval for both.
        if (!getShowTimeOpenAd(SpConfig.AD_TIME, "main_banner_ad_time88")) {
            LogUtils.e(TAG, "广告SDK getAdShowLoad   时间间隔不够---- ");
            return;
        }

        LogUtils.e(TAG, "加载信息流:" + getAdSettingListBean("stream").getValue());
        BurialPointUtil.flowAdEvent("load");


        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdSettingListBean("stream").getValue())
                .setImageAcceptedSize(width, height) //单位像素
                .setAdCount(1) //请求1条广告
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // The listeners must be built before loadFeedAd is called, because that call receives the
        // mFeedAdListener field as it is at that moment.
        initListeners(mContext,mFeedContainer,adCallback);
        mTTAdNative.loadFeedAd(adSlot, mFeedAdListener);
    }
    /**
     * FeedCallback variant of the feed listeners: failures call onFail, shows report the eCPM
     * through onEcpm, and views go to onView rather than into a container.
     */
    private void initListeners(Activity mContext,FeedCallback feedAdCallBack) {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, "feed load fail, errCode: " + code + ", errMsg: " + message);
                feedAdCallBack.onFail();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> feedAds) {
                if (feedAds == null || feedAds.isEmpty()) {
                    LogUtils.d(TAG, "feed load success, but list is null");
                    feedAdCallBack.onFail();
                    return;
                }
                LogUtils.d(TAG, "feed load success");
                //注意：实际开发中请保证在一个页面中只有一个feedAd，避免内存泄露
                mTTFeedAd = feedAds.get(0);
                // Hands the first ad to showFeedAdReturnView, which returns its view through
                // feedAdCallBack.
                showFeedAdReturnView(mContext, feedAdCallBack);
            }
        };

        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String message, int code) {
                LogUtils.d(TAG, "feed express render fail, errCode: " + code + ", errMsg: " + message);
                feedAdCallBack.onFail();
            }

            @Override
            public void onAdClick() {
                LogUtils.d(TAG, "feed express click");

            }

            @Override
            public void onAdShow() {
                LogUtils.d(TAG, "feed express show");
                int feedPrice =getEcpm(mTTFeedAd.getMediationManager());
                feedAdCallBack.onEcpm(feedPrice);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                LogUtils.d(TAG, "feed express render success");
                if (mTTFeedAd != null) {
                    View adView = mTTFeedAd.getAdView();
                    // Unlike the container path, this view is not detached from a parent here;
                    // whoever receives onView places it.
                    feedAdCallBack.onView(adView,true);
                }
            }
        };

        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogUtils.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogUtils.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                LogUtils.d(TAG, "feed show");
                int feedPrice =getEcpm(mTTFeedAd.getMediationManager());
                feedAdCallBack.onEcpm(feedPrice);
            }
        };
    }

    public void loadFeedAdReturnView(Activity mContext,int width,int height , FeedCallback feedAdCallBack){
        // A null activity or callback returns before any settings lookup, interval update or
        // tracking event.
        if (mContext == null || feedAdCallBack == null) {
            LogUtils.e(TAG, "Activity or FeedCallback is null");
            return;
        }
        if (!getAdShowLoad("stream")) {
            LogUtils.e(TAG, "信息流加载失败");
            return;
        }
        // Passing this check also restarts the interval shared with loadFeedAd.
        if (!getShowTimeOpenAd(SpConfig.AD_TIME, "main_banner_ad_time88")) {
            LogUtils.e(TAG, "广告SDK getAdShowLoad   时间间隔不够---- ");
            return;
        }

        LogUtils.e(TAG, "加载信息流:" + getAdSettingListBean("stream").getValue());
        BurialPointUtil.flowAdEvent("load");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdSettingListBean("stream").getValue())
                .setImageAcceptedSize(width, height) //单位像素
                .setAdCount(1) //请求1条广告
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        initListeners(mContext,feedAdCallBack);
        mTTAdNative.loadFeedAd(adSlot, mFeedAdListener);
    }

    /**
     * 激励视频广告
     */
    public void loadRewardVideoAd(Activity context,final RewardCallBack adCallback) {
        // Unlike the feed and splash loads, a disabled "stimulate" entry is reported to the caller
        // through onFail.
        if (!getAdShowLoad("stimulate")) {
            adCallback.onFail("激励视频数据获取失败");
            return;
        }
        BurialPointUtil.playJlspAdEvent("load");
        LogUtils.e(TAG, "加载激励视频广告:" + getAdSettingListBean("stimulate").getValue());

        // The mediation extras pass one custom-data string per network key with the reward
        // request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdSettingListBean("stimulate").getValue())    //广告位id
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("pangle", "pangleRewardCustomData")
                        .setExtraObject("gdt", "gdtRewardCustomData")
                        .setExtraObject("baidu", "baiduRewardCustomData")
                        .build())
                .setOrientation(1) //期望视频的播放方向：竖屏
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "reward load fail: " + "errCode: " + code + ", errMsg: " + message);
                adCallback.onFail("reward load fail: " + "errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                LogUtils.e(TAG, "reward load success");
                // Stores and shows the ad immediately, so callers get onExposure, onReward and
                // onClose without a separate show call.
                mTTRewardVideoAd = rewardVideoAd;
                showRewardVideoAd(context);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.e(TAG, "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                LogUtils.e(TAG, "reward cached success 2");
                // onRewardVideoAdLoad has already shown this ad.
                if (rewardVideoAd == mTTRewardVideoAd) {
                    return;
                }
                mTTRewardVideoAd = rewardVideoAd;
                showRewardVideoAd(context);
            }
        };

        // Built before the request starts, so it is ready when showRewardVideoAd attaches it from
        // the load callback.
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                LogUtils.e(TAG, "reward show");
                adCallback.onExposure();
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtils.e(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                LogUtils.e(TAG, "reward close");
                adCallback.onClose();
            }

            @Override
            public void onVideoComplete() {
                LogUtils.e(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.e(TAG, "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                LogUtils.e(TAG, "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                LogUtils.e(TAG, "reward onRewardArrived");
                // The reward is paid only when the SDK marks it valid, and its amount is the ad's
                // eCPM from getEcpm, not rewardType or extraInfo. Example: a reported eCPM of
                // "45.8" yields onReward(45).
                if (isRewardValid) {
                    int rewardPrice =getEcpm(mTTRewardVideoAd.getMediationManager());
                    adCallback.onReward(rewardPrice);
                }

            }

            @Override
            public void onSkippedVideo() {
                LogUtils.e(TAG, "reward onSkippedVideo");
            }

        };
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Attaches the reward listener before showing, so every show event reaches the callback
     * captured by the last loadRewardVideoAd.
     */
    private void showRewardVideoAd(Activity context) {
        if (mTTRewardVideoAd == null) {
            LogUtils.e(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(context);
    }


    /**
     * banner广告
     */
    public void loadBannerAd(Activity context,ViewGroup mBannerContainer,final RewardCallBack adCallback) {

        // A missing or disabled "banner" entry is reported through onFail, and no request is made.
        if (!getAdShowLoad("banner")) {
            adCallback.onFail("加载banner失败");
            return;
        }
        BurialPointUtil.bannerAdEvent("load");
        LogUtils.e(TAG, "加载banner广告:" + getAdSettingListBean("banner").getValue());

        // The image size is the full screen width in pixels by 120 dp converted to pixels, and the
        // express view width is the screen width in dp. The mediation extra asks for detailed load
        // error information.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdSettingListBean("banner").getValue())
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(context) ,UIUtils.dp2px(context,120))
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(context), 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("show_adn_load_error_detail",true).build())
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "banner load fail: " + "errCode: " + code + ", errMsg: " + message);
                // Load errors call onFail and then onClose, so the caller receives both.
                adCallback.onFail("banner load fail: " + "errCode: " + code + ", errMsg: " + message);
                adCallback.onClose();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result logs and returns without any callback.
                if (ads == null || ads.isEmpty()) {
                    LogUtils.e(TAG, "banner load success, but list is null");
                    return;
                }
                LogUtils.e(TAG, "banner load success");
                mBannerAd = ads.get(0);
                // onExposure fires when the ad has loaded, before showBannerAd attaches it; the
                // eCPM arrives later through onReward from onAdShow.
                adCallback.onExposure();
                showBannerAd(context, mBannerContainer);
            }
        };

        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.e(TAG, "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.e(TAG, "banner showed");
                if (mBannerAd != null) {
                    int bannerPrice =getEcpm(mBannerAd.getMediationManager());
                    // The banner eCPM goes out through onReward, the same callback the reward
                    // video uses for its payout.
                    adCallback.onReward(bannerPrice);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure is reported only as onClose, without onFail.
                adCallback.onClose();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        };
        // Choosing a dislike reason empties the banner container; cancel and show are ignored.
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                }
                LogUtils.e(TAG, "banner closed");

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        };
        // All three banner listeners are assigned before the request starts, since showBannerAd
        // reads them from their fields.
        mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);

    }

    /**
     * Attaches the interaction and dislike listeners before adding the view. A null express view
     * or a null container leaves the screen unchanged.
     */
    private void showBannerAd(Activity context, ViewGroup mBannerContainer) {
        if (mBannerAd != null) {
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            mBannerAd.setDislikeCallback(context, mDislikeCallback);
            mBannerAd.uploadDislikeEvent("mediation_dislike_event");

            View bannerView = mBannerAd.getExpressAdView();
            if (bannerView != null && mBannerContainer != null) {
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
                LogUtils.e(TAG, "banner显示成功");


            }
        } else {
            LogUtils.e(TAG, "请先加载广告或等待广告加载完毕后再展示广告");
        }

    }



    /**
     * 视频栏feed流信息流广告
     */

    public void loadDrawFeedAd(Activity context, int viewWidth, int viewHeight, final DrawFeedCallback drawFeedCallback) {
        // Returns without any callback when the "shorts" entry is missing or disabled.
        if (!getAdShowLoad("shorts")) {
            return;
        }
        BurialPointUtil.shortVideoAdEvent("load");
        LogUtils.e(TAG, "加载draw feed 广告:" + getAdSettingListBean("shorts").getValue() + " viewWidth:" + viewWidth + " viewHeight:" + viewHeight);

        // Requests one ad at the caller's view size. The mediation extras carry a muted auto-play
        // video option for one network and request parameters for another, each under its own key.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdSettingListBean("shorts").getValue())
                .setImageAcceptedSize(viewWidth, viewHeight)
                .setAdCount(1) //请求1条广告
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                        .build())
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mDrawFeedAdListener = new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "draw load fail, errCode: " + code + ", errMsg: " + message);
                drawFeedCallback.onFail();
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // An empty result returns without calling drawFeedCallback.
                if (ads == null || ads.isEmpty()) {
                    LogUtils.e(TAG, "draw load success, but list is null");
                    return;
                }
                LogUtils.e(TAG, "draw load success");
                //注意：实际开发中请保证在一个页面中只有一个feedAd，避免内存泄露
                mTTFeedAd = ads.get(0);
                showDrawFeedAd(context, drawFeedCallback);
            }
        };

        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String message, int code) {
                LogUtils.e(TAG, "draw express render fail, errCode: " + code + ", errMsg: " + message);
                drawFeedCallback.onFail();
            }

            @Override
            public void onAdClick() {
                LogUtils.e(TAG, "draw express click");
            }

            @Override
            public void onAdShow() {
                LogUtils.e(TAG, "draw express show");
                // The eCPM goes out through onReward only while an ad is in the shared slot.
                if (mTTFeedAd != null) {
                    int drawPrice = getEcpm(mTTFeedAd.getMediationManager());
                    drawFeedCallback.onReward(drawPrice);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                LogUtils.e(TAG, "draw express render success");
                if (mTTFeedAd != null) {
                    //更换广告容器 逻辑

                    View adView = mTTFeedAd.getAdView();
                    // Detached from any earlier parent before being passed to onShow, because a
                    // view can sit in only one parent.
                    UIUtils.removeFromParent(adView);
                    drawFeedCallback.onShow(adView);
                }
            }
        };

        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogUtils.e(TAG, "draw click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogUtils.e(TAG, "draw creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                LogUtils.e(TAG, "draw show");
                if (mTTFeedAd != null) {
                    int drawPrice = getEcpm(mTTFeedAd.getMediationManager());
                    drawFeedCallback.onReward(drawPrice);
                }
            }
        };

        // Only onVideoAdComplete acts, forwarding to videoComplete; the other playback events are
        // ignored.
        mVideoAdListener = new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                drawFeedCallback.videoComplete();
            }
        };

        // All four listeners exist before the request; showDrawFeedAd reads the video, express and
        // native ones from their fields.
        mTTAdNative.loadDrawFeedAd(adSlot, mDrawFeedAdListener);
    }

    /**
     * Attaches the video listener first, so completion is reported on both render paths. It then
     * follows the same express/non-express split as showFeedAd and hands the view to
     * callback.onShow.
     */
    private void showDrawFeedAd(Activity context, final DrawFeedCallback callback) {
        if (mTTFeedAd == null) {
            LogUtils.e(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFeedAd.setVideoAdListener(mVideoAdListener);
        MediationNativeManager mediationNativeManager = mTTFeedAd.getMediationManager();
        if (mediationNativeManager != null) {
            if (mediationNativeManager.isExpress()) {
                // 是模板渲染的广告
                mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
                mTTFeedAd.render(); //开始渲染广告
            } else {
                View feedView = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, context, null, mAdInteractionListener);
                if (feedView != null) {
                    UIUtils.removeFromParent(feedView);
                    callback.onShow(feedView);
                }
            }
        }
    }






    /**
     * 释放插屏广告
     */
    public void releaseInterstitialFullAd() {
        // Destroys the mediation manager of the stored interstitial, and only when both the ad and
        // its manager exist.
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }

    /**
     * 释放开屏广告
     */
    public void releaseSplashAd() {
        // Relies on setmCsjSplashAd having stored the splash ad; without it there is nothing to
        // destroy.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

    /**
     * 释放draw feed 广告
     */
    public void releaseDrawFeedAd() {
        // Destroys whatever ad sits in the shared mTTFeedAd slot, which is a feed ad if a feed
        // load completed last.
        if (mTTFeedAd != null) {
            mTTFeedAd.destroy();
        }
    }


    /**
     * Returns the shown ad's eCPM as an int, or 0 when the manager or its eCPM info is null or the
     * value cannot be parsed. The string is parsed as a double and truncated toward zero: "12.97"
     * gives 12 and "-3.5" gives -3.
     */
    public int getEcpm(MediationBaseManager mediationManager){
        int price = 0;

        if(mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                try {
                    // Logging runs inside the try, so an exception while building the log text
                    // also yields 0.
                    logEcpmInfo(showEcpm);
                    // A null eCPM string makes parseDouble throw NullPointerException, and a
                    // non-numeric one throws NumberFormatException; the catch turns both into a
                    // price of 0.
                    double ecpm = Double.parseDouble(showEcpm.getEcpm());
                    // The narrowing cast clamps values beyond int range to Integer.MAX_VALUE or
                    // Integer.MIN_VALUE, and NaN becomes 0.
                    price = (int) ecpm;

                } catch (Exception e) {
                    e.printStackTrace();
                    // Logged under "SplashTag" rather than TAG.
                    LogUtils.d("SplashTag", "get ecpm异常:" + e.getMessage());
                }
            }
        }
        return price;
    }

    /**
     * ecpmInfo must be non-null; getEcpm only calls this after its null check.
     */
    public static void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        // Builds one multi-line string holding every eCPM info field, one per line, and writes it
        // with android.util.Log instead of LogUtils.
        String logMessage = "EcpmInfo: \n" +
                "SdkName: " + ecpmInfo.getSdkName() + ",\n" +
                "CustomSdkName: " + ecpmInfo.getCustomSdkName() + ",\n" +
                "SlotId: " + ecpmInfo.getSlotId() + ",\n" +
                "Ecpm: " + ecpmInfo.getEcpm() + ",\n" +
                "ReqBiddingType: " + ecpmInfo.getReqBiddingType() + ",\n" +
                "ErrorMsg: " + ecpmInfo.getErrorMsg() + ",\n" +
                "RequestId: " + ecpmInfo.getRequestId() + ",\n" +
                "RitType: " + ecpmInfo.getRitType() + ",\n" +
                "AbTestId: " + ecpmInfo.getAbTestId() + ",\n" +
                "ScenarioId: " + ecpmInfo.getScenarioId() + ",\n" +
                "SegmentId: " + ecpmInfo.getSegmentId() + ",\n" +
                "Channel: " + ecpmInfo.getChannel() + ",\n" +
                "SubChannel: " + ecpmInfo.getSubChannel() + ",\n" +
                "customData: " + ecpmInfo.getCustomData();

        Log.d(TAG, logMessage);
    }

}
