package com.cydelia.jushangtou

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.cydelia.jushangtou.activity.AppConfig
import com.cydelia.jushangtou.activity.SplashActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.AdLibApplication
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.PuzzleConfig
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.playlet.CsjAdHolder
import com.example.advertisinglibrary.playlet.DJXHolder
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.yang.http.HttpConfig

/**
 * The app's Application: fills LibraryConfig from res/values/app_settings.xml, then does the
 * start-up work (offline ad settings, HTTP error codes, analytics, puzzle folder, ad and
 * short-drama SDKs).
 */
class VideoAdApplication : AdLibApplication() {

    /**
     * Set when the app comes back to the foreground after all its activities were stopped, and
     * kept for the rest of the process. SplashActivity then skips the configuration requests.
     */
    var isFromBackground = false
    private var startedActivityCount = 0
    private var hasStarted = false

    companion object {
        fun getInstance(): VideoAdApplication {
            return AdLibApplication.instance as VideoAdApplication
        }
    }

    override fun onCreate() {
        // Set before super.onCreate: SharePreferencesUtil names its file after APP_CHANNEL_NAME
        // when it is first used.
        LibraryConfig.HTTP_URL = getString(R.string.http_url)
        LibraryConfig.WX_APP_ID = getString(R.string.wx_app_id)
        LibraryConfig.APP_SECRET = getString(R.string.app_secret)
        LibraryConfig.APPLICATION_ID = getString(R.string.application_id)
        LibraryConfig.APP_CHANNEL_NAME = getString(R.string.app_channel_name)
        LibraryConfig.UMENG_APP_AD_KEY = getString(R.string.umeng_app_ad_key)
        LibraryConfig.VERSION_CODE = getString(R.string.version_code).toInt()
        // The agreement dialog's links, until the settings request gives the server's.
        SpConfig.AGREEMENT_URL = getString(R.string.agreement_url)
        SpConfig.PRIVACY_POLICY_URL = getString(R.string.privacy_url)
        // GeeTest's captcha id for the channel SplashActivity sets risk control up with.
        AppConfig.getAppVerifyEntity("10005")?.jiyanCaptchaid = getString(R.string.jiyan_captcha_id)
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedActivityCount == 0 && hasStarted) {
                    isFromBackground = true
                    BurialPointUtil.startAppEvent("hot")
                    // Back on the main screen: SplashActivity shows the splash ad, then leads on.
                    if (activity is MainActivity) {
                        activity.startActivity(Intent(activity, SplashActivity::class.java))
                    }
                }
                hasStarted = true
                startedActivityCount++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivityCount--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // With offline ads on (the default) SplashActivity does not store the server's ad
        // settings, so the app's own are stored here.
        if (LibraryConfig.isEnableOfflineAd) {
            val adSettingBaseEntity = AdSettingBaseEntity()
            adSettingBaseEntity.list = arrayListOf(
                LibraryConfig.addOfflineAD(1, getString(R.string.ad_id_openscene), "1", RewardsConfig.adOpenscene, "开屏"),
                LibraryConfig.addOfflineAD(2, getString(R.string.ad_id_interrupt), "1", RewardsConfig.adInterrupt, "插屏"),
                LibraryConfig.addOfflineAD(3, getString(R.string.ad_id_stream), "1", RewardsConfig.adStream, "信息流"),
                LibraryConfig.addOfflineAD(4, getString(R.string.ad_id_stimulate), "1", RewardsConfig.adStimulate, "激励视频"),
                LibraryConfig.addOfflineAD(5, getString(R.string.ad_id_banner), "1", RewardsConfig.adBanner, "横幅"),
                LibraryConfig.addOfflineAD(6, getString(R.string.ad_id_shorts), "1", RewardsConfig.adShorts, "短视频")
            )
            SharePreferencesUtil.getInstance().putAdSettingEntity(adSettingBaseEntity)
        }
        // The server's business codes, whose message is shown when they come as HTTP statuses.
        HttpConfig.initHttp(
            arrayListOf(
                SpConfig.HTTP_ERROR_CODE, SpConfig.HTTP_ERROR_CODE1, SpConfig.HTTP_ERROR_CODE2,
                SpConfig.HTTP_ERROR_CODE3, SpConfig.HTTP_ERROR_CODE4, SpConfig.HTTP_ERROR_CODE5
            ), false
        )
        BurialPointUtil.init(
            this,
            getString(R.string.app_data_tools_version),
            getString(R.string.build_time),
            LibraryConfig.APPLICATION_ID,
            getString(R.string.version_name),
            LibraryConfig.APP_CHANNEL_NAME,
            getString(R.string.countly_app_key)
        )
        BurialPointUtil.startAppEvent("cold")
        PuzzleConfig.init(getString(R.string.photo_save_path))
        // The short-drama SDK runs on the ad SDK, so it starts once the ad SDK is up.
        CsjAdHolder.init(getString(R.string.csj_app_id), this, false, object : TTAdSdk.Callback {
            override fun success() {
                DJXHolder.init(this@VideoAdApplication, getString(R.string.djx_setting_file), null)
            }

            override fun fail(code: Int, msg: String?) {
            }
        })
    }
}
