/*
 * Runs the launch screen. On first run it shows a consent dialog, then chains server requests
 * whose results arrive through LiveData observers, each starting the next step. Ad settings lead
 * to the ad-type list, or straight to the splash ad when the app returns from the background. Ad
 * types lead to the app settings, and app settings lead to risk-control setup, a version check and
 * ad SDK start-up. loadSplashAD then requests a splash ad under an 8-second CountDownTimer: a
 * render cancels the timer and shows the ad, while the ad failures, the timeout and the handled
 * close types call goActivity. goActivity picks Main or Login after a one-second delay on
 * mHandler, and onDestroy clears the timer, the handler and the SDK's splash ad.
 */
package com.cydelia.jushangtou.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.cydelia.jushangtou.R
import com.cydelia.jushangtou.VideoAdApplication
import com.cydelia.jushangtou.databinding.ActivitySplashBinding
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.admob.AdCallback
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.admob.UIUtils
import com.example.advertisinglibrary.advertisement.AdvertisementManager
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.AdTypesEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.InvitesBean
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.config.UMengManager
import com.example.advertisinglibrary.dialog.BaseDialog
import com.example.advertisinglibrary.dialog.MessageDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.playlet.DJXHolder
import com.example.advertisinglibrary.util.ActivityStackManager
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.volcano.VolcanoManager
import com.example.advertisinglibrary.volcano.VolcanoInterface
import com.velrator.geetestmodel.GeeTestUtil
import com.velrator.volcanomodel.VolcanoUtil
import com.tb.mob.utils.RequestPermission
import com.umeng.umlink.MobclickLink
import com.yang.http.HttpRequest

import java.util.ArrayList

/**
 * Moves from the splash to MainActivity or LoginActivity through goActivity(), when the
 * splash ad closes, fails or times out, or the ad SDK fails to start.
 */
class SplashActivity : BaseMVVMActivity<ActivitySplashBinding, SplashViewModel>() {
    /**
     * The running 8-second load timeout, or null when none is running; only startTimer sets it and
     * only cancelTimer clears it.
     */
    private var mTimer: CountDownTimer? = null
    /**
     * Main-looper handler for the delayed move to the next screen; onDestroy empties it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the rendered splash ad once onSplashRenderSuccess delivers it.
     */
    private var mCsjSplashAd: CSJSplashAd? = null
    /**
     * Built in loadSplashAD before the load starts, but attached to the ad only after it renders.
     */
    private var mCSJSplashInteractionListener: CSJSplashAd.SplashAdListener? = null
    /**
     * The consent dialog from showFirstDialog; stays null when consent was already given.
     */
    var baseDialog: BaseDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        hideNavigationBar()
        // On a request error the progress dialog is hidden and a toast is shown, but no navigation
        // happens, so the splash stays open.
        mVM.errorResult.observe(this) { entity: ErrorEntity ->
            dismissDialog()
            ErrorResultUtil.errorResultToast(this, entity)
        }
        // App settings are the last server step before the splash ad; they set the episode value,
        // the policy URLs and the risk-control flags, then choose between the version check and
        // initAD.
        mVM.postHttpResult.observe(this) { entity: SettingEntity ->
            //存储配置数据
            SharePreferencesUtil.getInstance().putSettingEntity(entity)
            // The move to Main or Login follows the splash ad (initAD), or the update dialog.
            try {
                // For example "12" gives FREE_SET 12, while null or "" gives 0 and a non-numeric
                // "abc" fails toInt and falls into the catch, which also gives 0.
                if (entity.short_episode_id.isNullOrEmpty()) {
                    DJXHolder.FREE_SET = 0
                } else {
                    DJXHolder.FREE_SET = entity.short_episode_id!!.toInt()
                }
            } catch (e: Exception) {
                DJXHolder.FREE_SET = 0
            }
            //配置用户协议与隐私政策
            if (entity.agreement != null) SpConfig.AGREEMENT_URL = entity.agreement!!
            if (entity.privicy != null) SpConfig.PRIVACY_POLICY_URL =
                entity.privicy!!
            // These flags are written before initVolcano runs, which passes
            // LibraryConfig.isEnableJiYan on to GeeTest.
            LibraryConfig.ENABLE_HUOSHAN = entity.is_volc_enabled.toString()
            LibraryConfig.ENABLE_JIYAN = entity.is_risked_enabled.toString()
            initVolcano()
            // Only the first settings response with this flag set goes through the version check;
            // the flag is cleared at once, so later responses go straight to initAD.
            if (SpConfig.isSplashActivity) {
                //下次进入内页时，设置不执行该判断
                SpConfig.isSplashActivity = false
                // A missing version or invites object shows a toast and returns, so neither the ad
                // nor the next screen follows and the splash stays open.
                if (entity.app_version.isNullOrEmpty() || entity.invites == null) {
                    ToastUtils.show("获取服务器版本失败，请重新启动")
                    return@observe
                }
                val invites = entity.invites as InvitesBean
                if (invites.getDownUrl().isNullOrEmpty()) {
                    ToastUtils.show("获取服务器版本失败，请重新启动")
                    return@observe
                }
                // Any app_code other than 110 shows the update dialog instead of loading ads; only
                // a code equal to 110 goes on to initAD.
                if (110 != entity.app_code)
                //判断是否升级
                    showVersionUpdateDialog(
                        this,
                        entity.app_version.toString(),
                        entity.invites as InvitesBean
                    )
                else initAD()
            } else {
                //开屏广告部分
                initAD()
            }
        }

        // After the ad settings arrive, the interstitial interval limits are read from the
        // adInterrupt entry before the flow branches.
        mVM.postAdSettingResult.observe(this) { entity: AdSettingBaseEntity ->
            dismissDialog()
            //适配离线广告配置模式
            if (!LibraryConfig.isEnableOfflineAd) {
                SharePreferencesUtil.getInstance().putAdSettingEntity(entity)
            }
            val adSettingListBean =
                AdvertisementManager.getAdSettingListBean(RewardsConfig.adInterrupt)
            if (adSettingListBean != null) {
                val adtype = adSettingListBean.adtype
                if (adtype != null) {
                    LogUtils.e("插屏数据： $adtype")
                    try {
                        // Each limit is replaced only when it parses to a non-zero value. For
                        // example, "30" and "0" set lowest_interval to 30 and leave
                        // highest_interval unchanged. A null or non-numeric value throws and sets
                        // both limits to 25 and 40.
                        if (adtype.lowest_interval!!.toInt() != 0) SpConfig.lowest_interval =
                            adtype.lowest_interval!!.toInt()
                        if (adtype.highest_interval!!.toInt() != 0) SpConfig.highest_interval =
                            adtype.highest_interval!!.toInt()
                    } catch (e: Exception) {
                        SpConfig.lowest_interval = 25//最少间隔
                        SpConfig.highest_interval = 40//最大间隔
                    }
                }
            }

            // Coming back from the background skips the ad types, the app settings and initAD, and
            // loads the splash ad after 10 ms.
            if (VideoAdApplication.getInstance().isFromBackground) {//切入后台
                Handler().postDelayed({
                    loadSplashAD()
                }, 10L)
            } else {
                //获取广告类型
                mVM.postAdTypesList()
            }
        }
        // The ad-type list is cached through RewardsUtil before the app settings are requested, so
        // the list is in place before the splash ad loads.
        mVM.postAdTypesResult.observe(this) { adTypesList: ArrayList<AdTypesEntity> ->
            //缓存广告列表配置
            RewardsUtil.addAdTypesEntity(adTypesList)
            mVM.postAppSetting()
        }
    }

    /**
     * Consent already given (isFirstInit true) goes straight to the request chain and the UMeng
     * install-parameter lookup; otherwise the consent dialog runs that same start-up on confirm.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (SharePreferencesUtil.getInstance().isFirstInit) {
            showDialog()
            mVM.postAdModelConfigs()
            //获取应用安装参数
            MobclickLink.getInstallParams(
                this,
                UMengManager.getUMLinkListener(this)
            )
        } else {
            showFirstDialog()
        }
    }

    /**
     * Registers an adapter that forwards VolcanoManager's calls to VolcanoUtil, starts the
     * risk-control SDK and GeeTest with the AppConfig entry for "10005", and sets the device-token
     * header. Any exception is only logged, so the caller still goes on to the version check or
     * initAD.
     */
    fun initVolcano() {
        try {
            VolcanoManager.getInstance().registerVolcano(object : VolcanoInterface {
                override fun  initVolcano(context: Context, appid: String, license: String, chan:String, callback: (String) -> Unit) {
                    VolcanoUtil.initVolcano(context, appid, license, chan, callback)
                }

                override fun  reportMessage(sceneName: String) {
                    VolcanoUtil.reportMessage(sceneName)
                }

                override fun getVolcanoToken(): String {
                    return VolcanoUtil.getVolcanoToken()
                }
            })
            val appVerifyEntity = AppConfig.getAppVerifyEntity("10005")

            LogUtils.e("配置数据：appVerifyEntity = $appVerifyEntity ")
            // When getAppVerifyEntity returns null, each ?.toString() argument becomes the text
            // "null" rather than a Kotlin null.
            VolcanoManager.getInstance().initVolcano(
                applicationContext,
                appVerifyEntity?.volcanoAppID.toString(),
                appVerifyEntity?.volcanoLicenseStr.toString(),
                appVerifyEntity?.volcanoChannel.toString(),
                {
                    val token = VolcanoManager.getInstance().getVolcanoToken()
                    // The callback's value wins when it is non-empty, then the manager's stored
                    // token, and the header falls back to an empty string when both are missing.
                    HttpRequest.addDefaultHeader(
                        "W-DEV-TOKEN",
                        if (it.isEmpty()) if (token.isNullOrEmpty()) "" else token else it
                    )
                },
            )
            //极验初始化
            GeeTestUtil.initGeeTest(
                this,
                appVerifyEntity?.jiyanCaptchaid.toString(),
                appVerifyEntity?.jiyanGrardid.toString(),
                false,
                LibraryConfig.isEnableJiYan
            )
        } catch (e: Exception) {
            LogUtils.e("SplashTag", "风控初始化失败：$e")
        }
    }

    /**
     * Asks for permissions if needed, then starts the ad SDK. Success marks
     * AdvertisementManager.isInit and loads the splash ad, and failure goes straight to the next
     * screen.
     */
    private fun initAD() {
        RequestPermission.RequestPermissionIfNecessary(this)
        LogUtils.e("初始化广告加载： init——AD")
        AdMobManager.getInstance()
            .initAd(
                this,
                VideoAdApplication.getInstance(),
                object : TTAdSdk.Callback {
                    override fun success() {
                        BurialPointUtil.initAdEvent("show")
                        LogUtils.e(
                            "SplashTag",
                            "SplashActivity 初始化广告加载：成功！！！！"
                        )
                        AdvertisementManager.isInit = true//广告初始化状态
                        // Posted on llSplash after 10 ms rather than called inline from the SDK
                        // callback.
                        mVDB.llSplash.postDelayed({ loadSplashAD() }, 10L)
                    }

                    override fun fail(i: Int, s: String) {
                        LogUtils.e("SplashTag", "SplashActivity 初始化广告加载失败：$s")
                        goActivity()
                        BurialPointUtil.initAdEvent("fail")
                    }
                })
    }

    /**
     * Records the open time in seconds, starts the 8-second timeout and then requests the ad. The
     * timer keeps running through a load success until a render success cancels it.
     */
    fun loadSplashAD() {
        //开启广告
        SharePreferencesUtil.getInstance()
            .putStreamOpenADTime(System.currentTimeMillis() / 1000)
        LogUtils.e("SplashTag", "开屏广告加载：启动开屏广告 ")
        startTimer()
        // All three handled close types lead on; any other closeType value does nothing, and the
        // screen then moves only through another path.
        mCSJSplashInteractionListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                // The ad's ecpm is credited as gold under the open-screen scene each time the ad
                // shows.
                val ecpm = AdMobManager.getInstance().getEcpm(csjSplashAd.mediationManager)
                LogUtils.e("SplashTag", "开屏广告： ecpm  " + "onSplashAdShow == $ecpm")
                RewardsUtil.addGoldNumber(
                    ecpm,
                    RewardsConfig.adOpenscene,
                    "开屏广告"
                )
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                LogUtils.e("SplashTag", "splash click")
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                when (closeType) {
                    1 -> {
                        LogUtils.e("SplashTag", "开屏广告点击跳过")
                        goActivity()
                    }

                    2 -> {
                        LogUtils.e("SplashTag", "开屏广告点击倒计时结束")
                        goActivity()
                    }

                    3 -> {
                        LogUtils.e("SplashTag", "点击跳转")
                        goActivity()
                    }

                }
            }
        }
        // Load failure, render failure and AdCallback.onFail each lead on. onSplashLoadSuccess and
        // onSuccess do nothing, leaving the timer to cover a render that never comes.
        AdMobManager.getInstance().loadSplash(this, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
            }

            override fun onSplashLoadFail(csjAdError: CSJAdError?) {
                LogUtils.e("SplashTag", "开屏广告加载失败：${csjAdError?.code}")
                BurialPointUtil.splashAdEvent("fail")

                goActivity()
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                LogUtils.e("SplashTag", "开屏广告渲染成功")
                // Cancelled first, so the timeout cannot move to the next screen while the ad is
                // on show.
                cancelTimer()
                mCsjSplashAd = csjSplashAd
                // The ad is also handed to AdMobManager, whose releaseSplashAd in onDestroy frees
                // it.
                AdMobManager.getInstance().setmCsjSplashAd(csjSplashAd)
                csjSplashAd?.setSplashAdListener(mCSJSplashInteractionListener)
                val view = csjSplashAd?.splashView
                // An Android view that still has a parent throws on addView, so it is detached
                // before being placed in the emptied llSplash.
                UIUtils.removeFromParent(view)
                mVDB.llSplash.removeAllViews()
                mVDB.llSplash.addView(view)
            }

            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, csjAdError: CSJAdError?) {
                LogUtils.e("SplashTag", "开屏广告渲染失败：${csjAdError?.code}")
                BurialPointUtil.splashAdEvent("fail")
                goActivity()
            }
        }, object : AdCallback {
            override fun onFail(msg: String?) {
                LogUtils.e("SplashTag", "开屏广告加载失败：onFail")
                BurialPointUtil.splashAdEvent("fail")
                goActivity()
            }

            override fun onSuccess(ecpm: Int) {
            }
        })
    }

    private fun goActivity() {
        // Stops the 8 second timeout, so a load failure before it does not lead on a second time.
        cancelTimer()
        // The "app_user_login" flag defaults to false, so a missing value opens LoginActivity.
        // Both moves wait one second on mHandler and finish the splash.
        if (SharePreferencesUtil.getInstance().getBoolean("app_user_login", false)) {
            mHandler.postDelayed(
                {
                    startActivity(MainActivity::class.java)
                    finish()
                }, 1000
            )
        } else {
            mHandler.postDelayed(
                {
                    startActivity(LoginActivity::class.java)
                    finish()
                }, 1000
            )
        }
    }

    /**
     * Any running timer is cancelled first, so two calls never leave two timeouts alive.
     */
    private fun startTimer() {
        cancelTimer()
        /**
         * 8秒钟，如果广告还没有开始显示，跳转页面
         */
        mTimer = object : CountDownTimer(8000, 1000) {
            // Ticks are ignored; only the finish at 8000 ms acts, moving on and recording a splash
            // failure.
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                LogUtils.e("开屏广告：加载超时")
                goActivity()
                BurialPointUtil.splashAdEvent("fail")
            }
        }
        mTimer?.start()
    }

    /**
     * Safe to call when no timer runs; it always leaves mTimer null.
     */
    private fun cancelTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        mTimer = null
    }

    /**
     * Passes the new intent's data URI to UMeng's link handler with the same listener used at
     * start-up.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        MobclickLink.handleUMLinkURI(this, intent.data, UMengManager.getUMLinkListener(this))
    }

    /**
     * 首次启动时显示用户协议与隐私政策对话框
     */
    private fun showFirstDialog() {
        // The spans below cover fixed character ranges of this text, so any edit to the wording
        // must keep those offsets in step.
        val spannableString =
            SpannableString("    请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n　你可阅读《用户协议》和《隐私政策》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务")
        val userSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //用户协议
                WebViewActivity.startWebActivity(
                    this@SplashActivity,
                    "用户协议",
                    SpConfig.AGREEMENT_URL
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorButtonDefault)
            }
        }
        // Offsets 92 to 96, end exclusive, are the clickable range that opens the agreement page;
        // the span also recolours that text.
        spannableString.setSpan(userSpan, 92, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //隐私政策
                WebViewActivity.startWebActivity(
                    this@SplashActivity,
                    "隐私政策",
                    SpConfig.PRIVACY_POLICY_URL
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorButtonDefault)
            }
        }
        // Offsets 99 to 103 open the privacy policy, using whatever URL SpConfig holds when the
        // link is tapped.
        spannableString.setSpan(privacySpan, 99, 103, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        baseDialog = MessageDialog.Builder(this)
            // 消息内容
            .setMessage(spannableString)
            .setSpan(true)
            .setCanceledOnTouchOutside(false)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    dialog.dismiss()
                    // Once stored as true, later launches take the direct branch in initData and
                    // never see this dialog.
                    SharePreferencesUtil.getInstance().isFirstInit = true
                    // Confirming runs the same start-up as the consented branch of initData.
                    showDialog()
                    mVM.postAdModelConfigs()
                    //获取应用安装参数
                    MobclickLink.getInstallParams(
                        this@SplashActivity,
                        UMengManager.getUMLinkListener(this@SplashActivity)
                    )
                }

                override fun onCancel(dialog: BaseDialog) {
                    dialog.dismiss()
                    // Declining closes every activity on the stack, which ends the app's screens.
                    ActivityStackManager.getInstance().finishAllActivities()
                }
            })
            .show()
    }

    /**
     * Cleans up after the splash: the pending timeout, the delayed screen moves and the SDK's
     * stored splash ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A timeout or move still pending would start the next screen from a destroyed splash.
        cancelTimer()
        // A null token removes every pending callback and message on mHandler, including a delayed
        // goActivity move.
        mHandler.removeCallbacksAndMessages(null)
        AdMobManager.getInstance().releaseSplashAd()
    }
}
