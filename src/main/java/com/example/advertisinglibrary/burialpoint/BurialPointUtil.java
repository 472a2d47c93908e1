/*
 * Static wrapper around the Countly SDK for analytics events, handled-exception reports and
 * sessions. init must run first: it configures the shared Countly instance and sets the isInit
 * flag. Every other method checks that flag and does nothing while it is false. Most event methods
 * pass a fixed event name and one segment key through addEvent(String,String,String), while
 * phbEvent builds a three-key map. Both routes end in addEvent(String,HashMap), the only place
 * events reach Countly. beginSession and endSession pair Countly's activity start and stop hooks
 * with explicit session begin and end.
 */
package com.example.advertisinglibrary.burialpoint;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;
import ly.count.android.sdk.DeviceId;

public class BurialPointUtil {
    /**
     * Set only by init and never reset. While it is false, events, exceptions and session calls
     * are dropped, not queued.
     */
    static Boolean isInit=false;

    /**
     * 初始化埋点
     * @param application
     */
    public static void init(Application application,
                            String appDataToolsVersion,
                            String buildTime,
                            String applicationId,
                            String versionName,
                            String appChannelName,
                            String key) {
        // key is the app key for the Countly server, which is the app's backend (LibraryConfig.HTTP_URL).
        CountlyConfig config=new CountlyConfig(application, key, com.example.advertisinglibrary.LibraryConfig.INSTANCE.getHTTP_URL());
        config.setLoggingEnabled(false);
        // The device id comes from the advertising id. Crash reporting and automatic view tracking
        // are on, and every tracked view carries the five build values below as segmentation.
        config.setIdMode(DeviceId.Type.ADVERTISING_ID);
        config.enableCrashReporting();
        config.setViewTracking(true);
        Map<String, Object> automaticViewSegmentation = new HashMap<>();
        automaticViewSegmentation.put("appDataToolsVersion", appDataToolsVersion);
        automaticViewSegmentation.put("buildTime", buildTime);
        automaticViewSegmentation.put("applicationId", applicationId);
        automaticViewSegmentation.put("versionName", versionName);
        automaticViewSegmentation.put("appChannelName", appChannelName);
        config.setAutomaticViewSegmentation(automaticViewSegmentation);
        // Automatic view names use the short class name instead of the fully qualified one.
        config.setAutoTrackingUseShortName(true);
        Countly.sharedInstance().init(config);
        // Set only after Countly init returns. If init throws, the flag stays false and every
        // later call stays a no-op.
        isInit=true;
    }

    /**
     * start_app	冷启、热启数
     * @param param
     */
    public static void startAppEvent(String param){
        addEvent("start_app","start_type",param);
    }
    /**
     * login	用户登录
     * @param param
     */
    public static void loginEvent(String param){
        addEvent("login","login_type",param);
    }

    /**
     * init_ad	初始化广告
     * @param param
     */
    public static void initAdEvent(String param){
        addEvent("init_ad","init_ad_type",param);
    }

    /**
     * splash_ad	开屏广告
     * @param param
     */
    public static void splashAdEvent(String param){
        addEvent("splash_ad","splash_ad_type",param);
    }


    /**
     * 信息流广告
     * @param param
     */
    public static void flowAdEvent(String param){
        addEvent("flow_ad","flow_ad_type",param);
    }

    /**
     * 插屏广告
     * @param param
     */
    public static void cpAdEvent(String param){
        addEvent("cp_ad","cp_ad_type",param);
    }

    /**
     * 横幅广告
     * @param param
     */
    public static void bannerAdEvent(String param){
        addEvent("banner_ad","banner_ad_type",param);
    }

    /**
     * 短视频广告
     * @param param
     */
    public static void shortVideoAdEvent(String param){
        addEvent("short_video_ad","short_video_ad_type",param);
    }

    /**
     * jlsp_ad 广告
     * @param param
     */
    public static void playJlspAdEvent(String param){
        addEvent("jlsp_ad","jlsp_ad_type",param);
    }


    /**
     * phb
     * @param userAction
     * @param in_type
     * @param share_type
     */
    public static void phbEvent(Integer userAction,String in_type,String share_type){
        // Unlike the single-key helpers, this records three segments in one phb event. A null
        // userAction is still put into the map as a key with a null value.
        HashMap<String, Object> map =new HashMap<>();
        map.put("user_action",userAction);
        map.put("in_type",in_type);
        map.put("share_type",share_type);
        addEvent("phb",map);
    }


    /**
     * build
     * @param param
     */
    public static void buildEvent(String param){
        addEvent("build","app_data_tools_version",param);
    }


    /**
     * eventName is the event name and segmentKey is its only segment key. For example,
     * addEvent("login","login_type","phone") records the event "login" with {login_type: "phone"}.
     */
    public static void addEvent(String eventName,String segmentKey,String param){
        HashMap<String, Object> map =new HashMap<>();
        map.put(segmentKey, param);
        addEvent(eventName,map);
    }

    public static void addEvent(String key, HashMap<String, Object> map){
        // Events recorded before init are lost, not buffered for later.
        if (isInit) {
            Countly.sharedInstance().events().recordEvent(key, map);
        }
    }

    public static void exceptionEvent(Throwable e){
        if (isInit) {
            Countly.sharedInstance().crashes().recordHandledException(e);
        }
    }

    public static void exceptionEventAndBeginSession(Exception e){
        if (isInit) {
            // Records the exception first, then starts a session. Both steps are skipped before
            // init.
            Countly.sharedInstance().crashes().recordHandledException(e);
            Countly.sharedInstance().sessions().beginSession();
        }
    }

    /**
     * 开始当次会话
     */
    public static void beginSession(Activity activity){
        if (isInit) {
            // Tells Countly the activity has started, then begins a session. endSession reverses
            // this with onStop followed by endSession, so the two calls are meant to be paired per
            // activity.
            Countly.sharedInstance().onStart(activity);
            Countly.sharedInstance().sessions().beginSession();
        }
    }
    /**
     * 结束当次会话
     */
    public static void endSession(){
        if (isInit) {
            Countly.sharedInstance().onStop();
            Countly.sharedInstance().sessions().endSession();
        }
    }




}
