/*
 * Decides whether each ad position of the TbManager SDK may load, then starts the load with that
 * position's code id. Every loader first passes getAdShowLoad, which needs isInit to be true, the
 * stored user not opted out, and an "enabled" entry for the position in the ad settings kept in
 * SharePreferencesUtil. Time throttles keep epoch seconds in preferences through
 * getShowTimeOpenAd. Interstitials also share the "app_lock_screen" flag and the
 * "app_lock_interaction" counter. initAdvertisement never sets isInit, so some caller must set it
 * before any ad can load.
 */
package com.example.advertisinglibrary.advertisement

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.AdSettingListBean
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.tb.mob.TbManager
import com.tb.mob.TbManager.BannerLoadListener
import com.tb.mob.TbManager.FeedLoadListener
import com.tb.mob.TbManager.InteractionLoadListener
import com.tb.mob.TbManager.IsInitListener
import com.tb.mob.TbManager.RewardVideoLoadListener
import com.tb.mob.TbManager.SplashLoadListener
import com.tb.mob.TbVideoManager
import com.tb.mob.bean.Position
import com.tb.mob.config.TbBannerConfig
import com.tb.mob.config.TbFeedConfig
import com.tb.mob.config.TbInitConfig
import com.tb.mob.config.TbInteractionConfig
import com.tb.mob.config.TbRewardVideoConfig
import com.tb.mob.config.TbSplashConfig
import com.tb.mob.config.TbVideoConfig

object AdvertisementManager {
    private const val TAG = "启动广告"

    /**
     * 广告SDK初始化状态
     */
    var isInit = false
        /**
         * The setter stays public, and getAdShowLoad rejects every ad until some caller sets this
         * to true.
         */
        set

    /**
     * Read from preferences again on every access, so each caller sees the settings stored at that
     * moment.
     */
    val adSettingBaseEntity: AdSettingBaseEntity get() = SharePreferencesUtil.getInstance().adSettingEntity


    /**
     * 获取某个广告开关广告设置
     */
    fun getAdSettingListBean(identification: String): AdSettingListBean? {
        // Reading once means the list that is checked is the same list that is iterated.
        val settingEntity = adSettingBaseEntity
        if (!settingEntity.list.isNullOrEmpty()) {
            for (listBean in settingEntity.list!!) {
                // If two entries share a position, the first one wins. The result is null when the
                // list is null, empty or has no match.
                if (identification == listBean.position) {
                    return listBean
                }
            }
        }
        return null
    }

    /**
     * 广告加载唯一条件判断
     */
    fun getAdShowLoad(identification: String): Boolean {
        if (!isInit) {
            LogUtils.e("广告SDK 未初始化---- ")
            return false
        }
        val loginEntity = SharePreferencesUtil.getInstance().userBean
        var isShowAd: Int? = null
        // When no user is stored, isShowAd stays null, so logged-out users pass. Only an explicit
        // 0 blocks ads.
        if (loginEntity?.user != null) {
            isShowAd = loginEntity.user?.is_show_ad
        }
        if (isShowAd != null && isShowAd == 0) {
            return false
        }
        if (null == getAdSettingListBean(identification)) {
            LogUtils.e("广告SDK getAdShowLoad   数据为空---- ")
            return false
        }
        // Only the exact string "enabled" passes, and a null status blocks. The lookup runs again
        // here and in every loader, so the non-null assertions assume the settings do not change
        // between calls.
        if ("enabled" != getAdSettingListBean(identification)!!.status) {
            LogUtils.e("广告SDK getAdShowLoad   开关为关闭---- ")
            return false
        }
        return true
    }


    /**
     * @param intervalTime // 广告展示间隔 秒为单位
     * @param key          // 那个广告属性广告间隔
     */
    fun getShowTimeOpenAd(intervalTime: Long, key: String): Boolean {
        // 防止广告被频繁展示
        val t = System.currentTimeMillis() / 1000
        // With intervalTime 30 and a stored 1000, a call at 1025 gives 25 < 30, so it returns
        // false and keeps the stamp. A call at 1030 returns true and stores 1030. A missing key
        // reads as 0, so the first call passes. Every true result moves the stamp forward, so a
        // call made only to check the interval also restarts it.
        if (t - SharePreferencesUtil.getInstance().getLong(key, 0L) >= intervalTime) {
            SharePreferencesUtil.getInstance().putLong(key, t)
            return true
        }
        return false
    }


    /**
     * 控制是否可创建开屏广告
     */
    fun getShowOpenAd(intervalTime: Long): Boolean {
        // Among the calls shown, only this method uses the key "stream_open_ad_time".
        return getShowTimeOpenAd(intervalTime, "stream_open_ad_time")
    }


    /**
     * 初始化广告平台
     */
    fun initAdvertisement(appContext: Context, initListener: IsInitListener) {
        // Without a media id the SDK is not initialised, and no event is logged.
        if (adSettingBaseEntity.media_id.isNullOrEmpty()) {
            initListener.onFail("initAdvertisement  数据为空 初始化失败")
            return
        }
        // The load event is logged before TbManager.init, whatever the outcome of init.
        BurialPointUtil.initAdEvent("load")
        TbManager.init(
            appContext, TbInitConfig.Builder().appId(adSettingBaseEntity.media_id).build(),
            initListener
        )
    }

    /**
     * 开屏广告
     */
    fun loadSplash(activity: Activity, viewGroup: ViewGroup, splashLoadLister: SplashLoadListener) {
        // The codeId below is the value of the settings entry for this position.
        if (!getAdShowLoad(RewardsConfig.adOpenscene)) {
            splashLoadLister.onFail("广告加载失败")
            return
        }
        BurialPointUtil.splashAdEvent("load")
        TbManager.loadSplash(
            TbSplashConfig.Builder()
                .codeId(getAdSettingListBean(RewardsConfig.adOpenscene)!!.value)
                .container(viewGroup).build(),
            activity,
            splashLoadLister
        )
    }

    /**
     * 插屏广告
     *
     * @param activity       上下文
     * @param displayAddress 显示位置
     */
    fun showLoadInteraction(activity: Activity, displayAddress: String) {
        val mainAd = getAdShowLoad(RewardsConfig.adInterrupt)
        // The flag defaults to true. loadInteraction sets it to false while an interstitial is
        // pending, and onFail or onDismiss set it back to true.
        val mscreen = SharePreferencesUtil.getInstance().getBoolean("app_lock_screen", true)
        // The interval is checked, and main_open_ad_time stamped, only when the ad switch is on
        // and no other interstitial is showing.
        if (mainAd && mscreen && getShowTimeOpenAd(SpConfig.getChapingTime(), "main_open_ad_time")) {
            // The width is the stored "app_screenWidth", or 0 if that was never stored.
            loadInteraction(
                activity,
                SharePreferencesUtil.getInstance().getInt("app_screenWidth", 0),
                displayAddress
            )
        }

    }

    /**
     * 插屏广告
     *
     * @param activity        上下文
     * @param intervalTime    时间间隔
     * @param displayAddress  显示位置
     */
    fun showLoadInteraction(activity: Activity, intervalTime: Long, displayAddress: String) {
        // This overload does not read "app_lock_screen". It shares the "main_open_ad_time" stamp
        // with the other overload, so a pass through either one restarts the interval for both.
        if (getAdShowLoad(RewardsConfig.adInterrupt)
            && getShowTimeOpenAd(intervalTime, "main_open_ad_time")
        ) {
            loadInteraction(
                activity,
                SharePreferencesUtil.getInstance().getInt("app_screenWidth", 0),
                displayAddress
            )
        }

    }

    fun loadInteraction(activity: Activity, viewWidth: Int, displayAddress: String) {
        val interactionNumber =
            SharePreferencesUtil.getInstance().getInt("app_lock_interaction", 0)
        // In this object the counter is only ever incremented, in onExposure.
        if (interactionNumber >= SpConfig.APP_INTERACTION_NUMBER) {
            LogUtils.e("插屏广告  超过每日次数")
            return
        }
        // The flag is cleared before the request, so the lock-checking overload skips while this
        // load is pending. If neither onFail nor onDismiss fires, it stays false.
        SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", false)
        BurialPointUtil.cpAdEvent("load")

        // The listener overload checks getAdShowLoad again. If that check fails, it calls
        // onFail(""), which logs the fail event and restores the lock.
        loadInteraction(activity, viewWidth, object : InteractionLoadListener {
            override fun getSDKID(i: Int?, s: String?) {}
            override fun onClicked() {}
            override fun onFail(message: String?) {
                LogUtils.e("插屏广告加载失败 ：$message")
                BurialPointUtil.cpAdEvent("fail")
                SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", true)
            }

            override fun onDismiss() {
                LogUtils.e("插屏广告加载 ：onDismiss")
                SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", true)
            }

            // The count goes up on exposure, not on load, so failed loads never use up the cap.
            // The reward is then credited from the ad's ecpm.
            override fun onExposure(adInfo: Position) {
                BurialPointUtil.cpAdEvent("show")
                var number =
                    SharePreferencesUtil.getInstance().getInt("app_lock_interaction", 0)
                number += 1
                SharePreferencesUtil.getInstance().putInt("app_lock_interaction", number)
                LogUtils.e("插屏广告加载成功 ：" + adInfo.ecpm + "  interactionNumber == " + number)
                RewardsUtil.addGoldNumber(
                    adInfo.ecpm,
                    RewardsConfig.adInterrupt,
                    displayAddress
                )
            }

            override fun onVideoReady() {
                LogUtils.e("插屏广告加载 ：onVideoReady")
            }

            override fun onVideoComplete() {
                LogUtils.e("插屏广告加载 ：onVideoComplete")
            }
        })
    }


    /**
     * Unlike the overload above, this one logs no event and does not touch the lock or the
     * counter, and it fails with an empty message.
     */
    fun loadInteraction(activity: Activity, viewWidth: Int, interactionLoadLister: InteractionLoadListener) {
        if (!getAdShowLoad(RewardsConfig.adInterrupt)) {
            interactionLoadLister.onFail("")
            return
        }
        TbManager.loadInteraction(
            TbInteractionConfig.Builder()
                .codeId(getAdSettingListBean(RewardsConfig.adInterrupt)!!.value)
                .viewWidth(viewWidth).build(), activity, interactionLoadLister
        )
    }


    /**
     * 信息流广告
     */
    fun loadFeed(activity: Activity, width: Int, height: Int, feedLoadListener: FeedLoadListener) {
        // Both gates return without calling feedLoadListener, so the caller gets no callback.
        if (!getAdShowLoad(RewardsConfig.adStream)) {
            LogUtils.e("信息流加载失败")
            return
        }
        // The stamp under its own key is used up here even if the SDK load fails later.
        if (!getShowTimeOpenAd(SpConfig.AD_TIME, "main_banner_ad_time88")) {
            LogUtils.e("广告SDK getAdShowLoad   时间间隔不够---- ")
            return
        }
        BurialPointUtil.flowAdEvent("load")
        TbManager.loadFeed(
            TbFeedConfig.Builder().codeId(getAdSettingListBean(RewardsConfig.adStream)!!.value).viewWidth(
                width
            ).viewHigh(height).build(), activity, feedLoadListener
        )
    }

    /**
     * 激励视频广告
     */
    fun loadRewardVideo(
        activity: Activity,
        extraData: String,
        orientation: TbManager.Orientation,
        rewardVideoLoadListener: RewardVideoLoadListener
    ) {
        // The stored uid and the caller's extraData go into the reward video config.
        if (!getAdShowLoad(RewardsConfig.adStimulate)) {
            rewardVideoLoadListener.onFail("激励视频数据获取失败")
            return
        }
        BurialPointUtil.playJlspAdEvent("load")
        TbManager.loadRewardVideo(
            TbRewardVideoConfig.Builder().codeId(getAdSettingListBean(RewardsConfig.adStimulate)!!.value)
                .userId(SharePreferencesUtil.getInstance().uid)
                .callExtraData(extraData).orientation(orientation).build(),
            activity,
            rewardVideoLoadListener
        )
    }

    fun loadBanner(
        activity: Activity,
        width: Int = 350,
        viewGroup: ViewGroup,
        bannerLoadListener: BannerLoadListener
    ) {
        // This returns without calling bannerLoadListener, unlike the splash and reward loaders.
        if (!getAdShowLoad(RewardsConfig.adBanner)) return
        BurialPointUtil.bannerAdEvent("load")
        TbManager.loadBanner(
            TbBannerConfig.Builder()
                .codeId(getAdSettingListBean(RewardsConfig.adBanner)!!.value)
                .container(viewGroup).build(), activity, bannerLoadListener
        )
    }

    /**
     * 短视频广告 信息流
     */
    fun loadDrawFeed(
        activity: Activity,
        fragmentID: Int,
        drawfeed: TbVideoManager.IReplaceListener
    ) {
        // On success, the layout with id fragmentID is replaced by the SDK video view, with
        // reward_switch always on.
        if (!getAdShowLoad(RewardsConfig.adShorts)) {
            drawfeed.onFail("加载短视频信息流 失败")
            return
        }
        BurialPointUtil.shortVideoAdEvent("load")
        TbVideoManager.replaceFrameLayout4Video(
            activity, TbVideoConfig.Builder().codeId(
                getAdSettingListBean(RewardsConfig.adShorts)!!.value
            )
                .containerIdRes(fragmentID)
                .reward_switch(true)
                .build(), drawfeed
        )
    }
}
