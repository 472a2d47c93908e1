/*
 * Collects preference key names, URLs, HTTP error codes, timing constants and a few mutable flags
 * used across the app. Most members are constants. The mutable ones (error flag, splash flag,
 * URLs, interval bounds, download path) are plain process-wide fields with no synchronization.
 * getChapingTime draws a random value between lowest_interval and highest_interval, so changing
 * those fields changes later results.
 */
package com.example.advertisinglibrary.config

import android.os.Environment
import kotlin.jvm.JvmStatic
import kotlin.random.Random

object SpConfig {


    /**
     * 是否是第一次初始化
     */
    const val IS_FIRST_INIT = "isFirstInit"

    /**
     * 是否是error判断
     */
    private var isError = false
    /**
     * The error flag itself is private, so it is read and written only through these two
     * functions.
     */
    fun isError() = isError
    fun setError(error: Boolean) { isError = error }

    /**
     * 是否是启动页
     */
    var isSplashActivity = true

    /**
     * RED_PACKET
     */
    const val RED_PACKET_NAME = "RED_PACKET_NAME"
    const val RED_PACKET_NUMBER = "RED_PACKET_NUMBER"

    /**
     * 用户是否登录
     */
    const val IS_LOGIN = "app_user_login"

    /**
     * userInfomation
     */
    const val APP_MY_INFOMATION = "app_my_infomation"

    /**
     * 锁屏
     */
    const val APP_LOCK_SCREEN = "app_lock_screen"
    const val APP_LOCK_INTERACTION = "app_lock_interaction"

    /**
     * cfg_entity
     */
    const val APP_SETTING_ENTITY = "APP_SETTING_ENTITY"

    /**
     * user_login_entity
     */
    const val USER_LOGIN_ENTITY = "USER_LOGIN_ENTITY"

    /**
     * user_uid
     */
    const val UID = "uid"

    /**
     * main_time
     */
    const val APP_TIME = "app_main_time"
    const val MAIN_OPEN_AD_TIME = "main_open_ad_time"
    const val STREAM_OPEN_AD_TIME = "stream_open_ad_time"

    // banner广告时间
    const val BANNER_AD_TIME = "main_banner_ad_time88"


    var AGREEMENT_URL: String = "https://api.app.example/agreement.html"
    var PRIVACY_POLICY_URL: String = "https://api.app.example/privacy.html"
    var GAMEPLAY_TUTORIAL_URL: String = "https://pan.quark.cn/s/tutorial"

    // 保存
    const val IMG_SAVE_NAME: String = "dhfj"

    // 单位
    const val APP_LAKH = 100000
    /**
     * APP_LAKH is 10^5 and APP_YI is 10^8.
     */
    const val APP_YI = 100000000

    /**
     * 网络请求，错误码
     */
    const val HTTP_ERROR_CODE = 420
    const val HTTP_ERROR_CODE1 = 401
    const val HTTP_ERROR_CODE2 = 430
    const val HTTP_ERROR_CODE3 = 400
    const val HTTP_ERROR_CODE4 = 567
    const val HTTP_ERROR_CODE5 = 456

    /**
     * 广告时间
     */
    const val AD_TIME = 3L

    /**
     * 插屏间隔，取 [lowest_interval, highest_interval) 内的随机值
     */
    @JvmStatic
    fun getChapingTime(): Long {
        // Random.nextInt leaves out the upper bound, so the defaults 25 and 40 give a value from
        // 25 to 39. It throws if lowest_interval is not below highest_interval.
        return Random.nextInt(lowest_interval, highest_interval).toLong()
    }

    /**
     * Both bounds are read on every getChapingTime call, so lowest_interval must stay below
     * highest_interval.
     */
    var lowest_interval = 25
    var highest_interval = 40

    /**
     * 红包
     */
    const val RED_PACKET_TIME = 3000L
    const val APP_INTERACTION_NUMBER = 200

    const val APP_PAGE_SIZE = 20

    // 开屏广告时间
    const val OPEN_AD_TIME = 30

    const val goldCoinConversion= 10000f
    const val ecpmCoinConversion= 100000f

    /**
     * 目录
     */
    var DOWN_APK_PATH = Environment.getExternalStorageDirectory().absolutePath + "/down_apk/"

    const val BANNER_TIME = 10000L

    //广告配置
    const val AD_SETTING_ENTITY = "AD_SETTING_ENTITY"

    //广告Bean
    const val AD_BEAN = "AdvertisementBean"


}
