/*
 * Embeds a scrolling short-video content page from KsAdSDK into a host activity and adds an
 * optional timed reward on top. The page is configured by a per-position setting that is fetched
 * from the server and cached in SharedPreferences. replaceFrameLayout4Video fetches or reuses that
 * setting, and showVideoLayout builds and wires the content page and hands it to the host through
 * IReplaceListener. initReward then sets up the reward button and starts a background tick thread.
 * All state is static and shared: video callbacks, the one-second tick and the reward click all
 * change the countdown fields, and the UI and counter changes are posted to the main looper.
 */
package com.ads.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.admob.bean.AdmobTag;
import com.ads.admob.bean.VideoTypeEnum;
import com.ads.admob.config.AdmobDrawFeedConfig;
import com.ads.admob.config.AdmobVideoConfig;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob.utils.ValueUtils;
import com.ads.admob_lib.SdkInitializer;
import com.ads.admob_lib.bean.Constant;
import com.ads.admob_lib.bean.ReportData;
import com.ads.admob_lib.bean.SdkInfo;
import com.ads.admob_lib.network.Network;
import com.ads.admob_lib.network.NetworkCallback;
import com.ads.admob_lib.network.Reporter;
import com.ads.admob_lib.network.bean.BackflowSetResp;
import com.ads.admob_lib.network.bean.NetworkBody;
import com.ads.admob_lib.network.bean.PositionData;
import com.ads.admob_lib.network.bean.PositionSetResp;
import com.ads.admob_lib.position.BackflowHandler;
import com.ads.admob_lib.utils.DecodeUtils;
import com.ads.admob_lib.utils.DeviceIdUtils;
import com.ads.admob_lib.utils.ImeiUtils;
import com.ads.admob_lib.utils.SpUtils;
import com.alibaba.fastjson.JSON;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Every member is static, so the process holds only the latest content page and a single reward
 * countdown. A later call to replaceFrameLayout4Video overwrites contentPage and videoListener
 * instead of adding to them.
 */
public class AdmobVideoManager {
    /**
     * Debounce flag for the reward button. A click sets it and a handler clears it one second
     * later, so taps within that second are dropped.
     */
    private static boolean clickLocked;
    /**
     * Background thread that wakes once per second while isOneThread is true. It is created by
     * startRewardThread.
     */
    private static Thread qyThread;
    /**
     * Seconds still to watch before the reward can be claimed. The tick decrements it, each claim
     * resets it from config, and a claim is accepted only once it is zero or below.
     */
    private static int qyPeriodTime;
    /**
     * Per-video budget of seconds. The tick counts down qyPeriodTime only while this is positive,
     * so one video adds at most this many seconds to the countdown.
     */
    private static int qyOneVideoPeriodTime;
    /**
     * Keeps the tick loop alive and stops a second tick thread from being created. cleanVideo
     * clears it.
     */
    private static volatile boolean isOneThread = false;
    /**
     * Shows either the remaining seconds or the claim label once the countdown ends.
     */
    private static TextView qyRewardTextView;
    /**
     * Reward button container. Its clickable state gates claims alongside qyPeriodTime.
     */
    private static View qyRewardView;
    /**
     * Highest content position whose playback start has refilled the per-video budget. Only a
     * start at a greater position refills it, so scrolling back gives no extra time. It starts at
     * -1 so that position 0 counts.
     */
    private static int lastPlayPosition = -1;
    /**
     * Whether the tick is counting right now. Pause and resume toggle it, a new video with a
     * budget sets it, and the tick clears it when the budget or the total runs out.
     */
    private static volatile boolean isThreadStart = false;

    /**
     * Ends the tick loop after its current one-second sleep and lets the next startRewardThread
     * create a fresh thread. The countdown values and lastPlayPosition are left unchanged.
     */
    public static void cleanVideo() {
        Log.d(AdmobTag.QbVideoManager, "TbVideoManager_cleanVideo");
        isOneThread = false;
    }

    /**
     * Forwards to the SDK's global player, so it acts on whatever content is playing rather than
     * on a particular page instance.
     */
    public static void pauseCurrentPlayer() {
        KsAdSDK.pauseCurrentPlayer();
    }

    public static void resumeCurrentPlayer() {
        KsAdSDK.resumeCurrentPlayer();
    }

    /**
     * Last page built by showVideoLayout. loadSub reads it, so it must be set before loadSub is
     * called.
     */
    private static KsContentPage contentPage;

    /**
     * Appends one extra sub item to the current content page and then asks the page to refresh so
     * the item can appear. The item's view hosts a single draw-feed ad loaded through AdmobManager
     * for codeId. Every callback from that ad load is left empty.
     */
    public static void loadSub(Activity activity, String codeId) {
        Vector<KsContentPage.SubShowItem> subShowItems = new Vector<>();
        subShowItems.add(new KsContentPage.SubShowItem() {
            @Override
            public int getItemViewType() {
                Log.d(AdmobTag.QbVideoManager, "loadSub_addSubItem_getItemViewType");
                // The one view type used by the single sub item this method supplies.
                return 1;
            }

            @Override
            public View instantiateItem() {
                Log.d(AdmobTag.QbVideoManager, "loadSub_addSubItem_instantiateItem");
                View adView = LayoutInflater.from(activity).inflate(R.layout.view_container, null);
                FrameLayout containerView = adView.findViewById(R.id.container);
                // Requests one ad with empty channel fields and viewHigh 0, rendered into the
                // inflated container frame.
                AdmobDrawFeedConfig admobConfig = new AdmobDrawFeedConfig.Builder().codeId(codeId).channelNum("").channelVersion("").count(1).viewHigh(0).container(containerView).build();
                AdmobManager.loadDrawFeed(admobConfig, activity, new AdmobManager.DrawFeedLoadListener() {
                    @Override
                    public void onFail(String errorMsg) {

                    }

                    @Override
                    public void getView(View view) {

                    }

                    @Override
                    public void onClicked() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onRenderSuccess() {
                    }

                    @Override
                    public void onRenderFail() {

                    }
                });
                // Returned at once; the ad fills containerView later, once it has loaded.
                return adView;
            }
        });
        contentPage.addSubItem(subShowItems);
        contentPage.tryToRefresh();
    }

    /**
     * Shows the content page from a cached position setting for codeId if one exists. A network
     * request is still sent every time and stores the fresh setting for the next call. With no
     * cache, the page is built only when the response arrives.
     */
    public static void replaceFrameLayout4Video(Activity activity, AdmobVideoConfig config, IReplaceListener listener) {
        String codeId = config.getCodeId();
        String channelNum = config.getChannelNum();
        String channelVersion = config.getChannelVersion();
        // Read before the request is sent, so both callbacks see the value as it was at call time.
        String appInfoCache = SpUtils.getPositionCache(activity.getApplicationContext(), codeId);
        String url = "/sets/v16/position?positionId=" + codeId + "&os=1&" + "channelNum=" + channelNum + "&channelVersion=" + channelVersion + "&imei=" + ImeiUtils.getImei(activity);
        Network.request(activity, new NetworkCallback() {
            @Override
            public void onFailure(int state, String msg) {
                Log.d(AdmobTag.QbVideoManager, "replaceFrameLayout4Video_Network.onFailure");
                // Called even when a cached setting has already shown the page below, so the host
                // can get onFail after a successful display.
                listener.onFail(msg);
                // For the listed status codes the cache is blanked, so the next call waits for the
                // network instead of reusing the old setting.
                if (Constant.CLEAR_CACHE_CODES.contains(state)) {
                    SpUtils.savePositionCache(activity.getApplicationContext(), "", codeId);
                }
            }

            @Override
            public void onResponse(NetworkBody networkBody) {
                Log.d(AdmobTag.QbVideoManager, "replaceFrameLayout4Video_Network.onResponse");
                // The decoded payload is cached even if the page is already showing from cache; it
                // takes effect on the next call.
                String result = DecodeUtils.decode(networkBody.data);
                SpUtils.savePositionCache(activity.getApplicationContext(), result, codeId);
                // Builds from the response only on a cold start. With a cache the page was already
                // built below, and building again would create a second page.
                if (TextUtils.isEmpty(appInfoCache)) {
                    showVideoLayout(result, activity, config, listener);
                }
            }
        }, url);
        if (TextUtils.isEmpty(appInfoCache)) {
            return;
        }
        // Runs synchronously on the calling thread, usually before the network callback fires.
        showVideoLayout(appInfoCache, activity, config, listener);

    }

    /**
     * Kept in a static field so the listener stays referenced after showVideoLayout returns. It is
     * overwritten each time a page is built.
     */
    private static KsContentPage.VideoListener videoListener;

    /**
     * Parses the position JSON and handles only the position sets whose sdkId is 5, skipping the
     * others. For each one it initialises the SDK if needed, loads a content page for that set's
     * positionId, attaches the listeners and passes the page to the host. Video events are mapped
     * to VideoTypeEnum and forwarded to listener. Start, pause and resume also drive the reward
     * countdown through isThreadStart and qyOneVideoPeriodTime.
     */
    private static void showVideoLayout(String appInfo, Activity activity, AdmobVideoConfig config, IReplaceListener listener) {
        String codeId = config.getCodeId();
        String channelNum = config.getChannelNum();
        String channelVersion = config.getChannelVersion();
        PositionData positionData = JSON.parseObject(appInfo, PositionData.class);
        // A disabled channel ends here with a failure message and no page.
        if (!positionData.channelStatus) {
            listener.onFail("无法请求到源");
            return;
        }
        BackflowSetResp backflowSet = positionData.backflowSet;
        // Each matching entry builds its own page and overwrites contentPage. With several matches
        // the host receives several pages, and only the last one stays in contentPage.
        for (PositionSetResp positionSet : positionData.positionSetList) {
            int sdkId = positionSet.sdkId;
            if (5 == sdkId) {
                Log.d(AdmobTag.QbVideoManager, "replaceFrameLayout4Video_5==sdkId");
                SdkInfo admobInfo = new SdkInfo();
                String appId = positionSet.appId;
                int sdkInit = SpUtils.getSdkInitState(activity.getApplicationContext(), appId);
                admobInfo.setInitState(sdkInit);
                // Init is called only when the stored init state for this appId is 1 and the appId
                // is non-empty; in every other case no init happens here.
                if (sdkInit == 1 && !TextUtils.isEmpty(appId)) {
                    admobInfo.setAppId(appId);
                    SdkInitializer.init(activity.getApplicationContext(), admobInfo, SdkEnum.TYPE_KS.getCode(), AdmobManager.config);
                }
                String positionId = positionSet.positionId;
                // KsScene takes a numeric position id, so the string from the setting is converted
                // first.
                long posId = ValueUtils.getLong(positionId);
                KsScene scene = new KsScene.Builder(posId).build();
                contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
                contentPage.setPageListener(new KsContentPage.PageListener() {
                    @Override
                    public void onPageEnter(KsContentPage.ContentItem contentItem) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onPageEnter");
                        // Building or sending the report is wrapped so that any exception is only
                        // logged and the callback carries on.
                        try {
                            // materialType 2 marks an ad item
                            if ((contentItem.materialType) == 2) {
                                Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onPageEnter_MaterialType");
                                String deviceId = DeviceIdUtils.getDeviceId(activity, codeId);
                                ReportData envelope = new ReportData();
                                envelope.setContext(activity);
                                envelope.setCodeId(codeId);
                                envelope.setSdkId(sdkId);
                                envelope.setEvents("1,3");
                                envelope.setErrorMsg("");
                                envelope.setDeviceId(deviceId);
                                envelope.setMaterialId("");
                                envelope.setMaterialTitle("");
                                envelope.setPositionId(positionId);
                                envelope.setRemark("");
                                envelope.setAbGroupId(positionData.abGroupId);
                                envelope.setDuration(0L);
                                Reporter.report(envelope);
                            }
                        } catch (Exception e) {
                            Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onPageEnter_Exception=" + e.getMessage());
                        }
                        ((BackflowHandler) null).handle(true, backflowSet, activity);
                    }

                    @Override
                    public void onPageLeave(KsContentPage.ContentItem contentItem) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onPageLeave");
                        VideoTypeEnum videoTypeEnum;
                        // Uses the same test as the video callbacks: materialType 2 maps to
                        // TYPE_DRAW and every other value maps to TYPE_VIDEO.
                        if ((contentItem.materialType) == 2) {
                            videoTypeEnum = VideoTypeEnum.TYPE_DRAW;
                        } else {
                            videoTypeEnum = VideoTypeEnum.TYPE_VIDEO;
                        }
                        listener.onPageLeave(videoTypeEnum);

                    }

                    @Override
                    public void onPagePause(KsContentPage.ContentItem contentItem) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onPagePause");
                    }

                    @Override
                    public void onPageResume(KsContentPage.ContentItem contentItem) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onPageResume");
                    }
                });


                // Pause, resume and start post their reward-state changes to the main looper. The
                // tick also runs there, so the counters are only written on the main thread.
                videoListener = new KsContentPage.VideoListener() {
                    @Override
                    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onVideoPlayCompleted");
                        VideoTypeEnum videoTypeEnum;
                        if ((contentItem.materialType) == 2) {
                            videoTypeEnum = VideoTypeEnum.TYPE_DRAW;
                        } else {
                            videoTypeEnum = VideoTypeEnum.TYPE_VIDEO;
                        }
                        listener.onVideoPlayCompleted(videoTypeEnum);

                    }

                    @Override
                    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int errorCode, int extraCode) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onVideoPlayError");
                        try {
                            if ((contentItem.materialType) == 2) {
                                Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onVideoPlayError_MaterialType");
                                String deviceId = DeviceIdUtils.getDeviceId(activity, codeId);
                                ReportData envelope = new ReportData();
                                envelope.setContext(activity);
                                envelope.setCodeId(codeId);
                                envelope.setSdkId(sdkId);
                                envelope.setEvents("7");
                                // The error is recorded as "errorCode:extraCode"; for example,
                                // codes 3 and 5 give "3:5".
                                envelope.setErrorMsg(errorCode + ":" + extraCode);
                                envelope.setDeviceId(deviceId);
                                envelope.setMaterialId("");
                                envelope.setMaterialTitle("");
                                envelope.setPositionId(positionId);
                                envelope.setRemark("");
                                envelope.setAbGroupId(positionData.abGroupId);
                                envelope.setDuration(0L);
                                Reporter.report(envelope);
                            }
                        } catch (Exception e) {
                            Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onVideoPlayError_Exception=" + e.getMessage());
                        }

                    }

                    @Override
                    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onVideoPlayPaused");
                        VideoTypeEnum videoTypeEnum;
                        if ((contentItem.materialType) == 2) {
                            videoTypeEnum = VideoTypeEnum.TYPE_DRAW;
                        } else {
                            videoTypeEnum = VideoTypeEnum.TYPE_VIDEO;
                        }
                        listener.onVideoPlayPaused(videoTypeEnum);
                        // Pausing stops the countdown. The tick thread keeps looping but posts
                        // nothing while isThreadStart is false.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                isThreadStart = false;
                            }
                        });
                    }

                    @Override
                    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onVideoPlayResume");
                        VideoTypeEnum videoTypeEnum;
                        if ((contentItem.materialType) == 2) {
                            videoTypeEnum = VideoTypeEnum.TYPE_DRAW;
                        } else {
                            videoTypeEnum = VideoTypeEnum.TYPE_VIDEO;
                        }
                        listener.onVideoPlayResume(videoTypeEnum);
                        // Resuming turns counting back on even if the per-video budget is spent.
                        // While time remains, the next tick sees qyOneVideoPeriodTime <= 0 and
                        // turns it off again.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                isThreadStart = true;
                            }
                        });
                    }

                    @Override
                    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                        VideoTypeEnum videoTypeEnum;
                        if ((contentItem.materialType) == 2) {
                            Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onVideoPlayStart_AD=" + contentItem.position);
                            videoTypeEnum = VideoTypeEnum.TYPE_DRAW;
                        } else {
                            Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onVideoPlayStart_VIDEO=" + contentItem.position);
                            videoTypeEnum = VideoTypeEnum.TYPE_VIDEO;
                        }
                        listener.onVideoPlayStart(videoTypeEnum);
                        // Only a start at a new, higher position refills the budget; replaying or
                        // returning to an item already seen does not.
                        if (lastPlayPosition < contentItem.position) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // reward_type 1 refills only a spent budget, while reward_type
                                    // 2 resets it on every new video. Example: with a budget of 10
                                    // and 4 seconds left when the next video starts, type 1 keeps
                                    // 4 and type 2 resets to 10.
                                    if (qyOneVideoPeriodTime <= 0) {
                                        if (config.getReward_type() == 1) {
                                            qyOneVideoPeriodTime = config.getReward_oneVideo_periodTime();
                                        }
                                    }
                                    if (config.getReward_type() == 2) {
                                        qyOneVideoPeriodTime = config.getReward_oneVideo_periodTime();
                                    }
                                    // Counting is switched on only if this video ends up with a
                                    // positive budget.
                                    if (qyOneVideoPeriodTime > 0) {
                                        isThreadStart = true;
                                    }
                                }
                            });
                            // Set right away rather than in the posted runnable, so a second start
                            // event for the same position is already ignored.
                            lastPlayPosition = contentItem.position;
                        }

                    }
                };
                contentPage.setVideoListener(videoListener);
                // The load, button, e-commerce and share listeners attached below only log.
                contentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                    @Override
                    public void onLoadError(KsContentPage ksContentPage, String msg) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onLoadError");
                    }

                    @Override
                    public void onLoadFinish(KsContentPage ksContentPage, int result) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onLoadFinish");
                    }

                    @Override
                    public void onLoadStart(KsContentPage ksContentPage, int state) {
                        Log.d(AdmobTag.QbVideoManager, "showVideoLayout_onLoadStart");
                    }
                });


                contentPage.setVideoBtnClickListener(new KsContentPage.KsVideoBtnClickListener() {
                    @Override
                    public void onAvatarClick(int i) {
                        Log.d(AdmobTag.QbVideoManager, "setVideoBtnClickListener_onAvatarClick");
                    }

                    @Override
                    public void onClickLikeBtn(int i, boolean b) {
                        Log.d(AdmobTag.QbVideoManager, "setVideoBtnClickListener_onClickLikeBtn_int=" + i + ",boolean=" + b);
                    }

                    @Override
                    public void onCommentsClick(int i) {
                        Log.d(AdmobTag.QbVideoManager, "setVideoBtnClickListener_onCommentsClick");
                    }
                });
                contentPage.setEcBtnClickListener(new KsContentPage.KsEcBtnClickListener() {

                    @Override
                    public void onCurrentGoodCardClick(String i) {
                        Log.d(AdmobTag.QbVideoManager, "setEcBtnClickListener_onCurrentGoodCardClick");
                    }

                    @Override
                    public void onGoShoppingBtnClick(String i) {
                        Log.d(AdmobTag.QbVideoManager, "setEcBtnClickListener_onGoShoppingBtnClick");
                    }

                    @Override
                    public void onOpenKwaiBtnClick() {
                        Log.d(AdmobTag.QbVideoManager, "setEcBtnClickListener_onOpenKwaiBtnClick");
                    }
                });
                contentPage.setShareListener(new KsContentPage.KsShareListener() {
                    @Override
                    public void onClickShareButton(String i) {
                        Log.d(AdmobTag.QbVideoManager, "setShareListener_onClickShareButton");
                    }
                });

                // A finishing activity is not handed the page, and the reward is then not set up
                // either.
                if (!activity.isFinishing()) {
                    try {
                        // The host places contentPage into containerIdRes. An exception here is
                        // logged and skips initReward.
                        listener.getContentPage(contentPage, config.getContainerIdRes());
                        // Posted so the reward views are looked up on the main thread after the
                        // host has handled the page.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                initReward(activity, config, listener);
                            }
                        });
                    } catch (Exception e) {
                        Log.d(AdmobTag.QbVideoManager, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Claims still allowed today. It is restored from SharedPreferences on the same day and saved
     * with a timestamp after each claim.
     */
    private static int qyDayRewardCount;

    /**
     * Turns counting on and, if no tick thread exists, schedules one to start after one second.
     * While isThreadStart is true, each wake-up posts a tick that spends one second of both
     * qyOneVideoPeriodTime and qyPeriodTime. Example: with a period of 30 and a per-video budget
     * of 10, ten ticks leave the budget at 0 and the period at 20, so counting pauses until a new
     * video refills it. Three videos' worth of time is needed in total.
     */
    private static void startRewardThread(AdmobVideoConfig config) {
        Log.d(AdmobTag.QbVideoManager, "threadStart_config.isReward_switch=" + config.isReward_switch());
        // With the switch off nothing starts, and isThreadStart is left unchanged.
        if (!config.isReward_switch()) {
            return;
        }
        isThreadStart = true;
        // The flag stays true until cleanVideo, so later calls only turn counting back on instead
        // of creating more threads.
        if (!isOneThread) {
            isOneThread = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    qyThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The loop exits within about a second after isOneThread is cleared.
                            while (isOneThread) {
                                Log.d(AdmobTag.QbVideoManager, "threadStart_isOneThread=true");
                                if (isThreadStart) {
                                    // Views may only be changed on the main thread, so each tick
                                    // is posted there, and the counters are changed there too.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d(AdmobTag.QbVideoManager, "threadStart_reward_oneVideo_periodTime=" + qyOneVideoPeriodTime);
                                            Log.d(AdmobTag.QbVideoManager, "threadStart_reward_periodTime=" + qyPeriodTime);
                                            // Nothing is counted until initReward has found the
                                            // text view.
                                            if (qyRewardTextView != null) {
                                                if (qyPeriodTime > 0) {
                                                    // Once the budget is spent, counting stops without
                                                    // touching qyPeriodTime. It waits for a new video, a
                                                    // resume or a claim.
                                                    if (qyOneVideoPeriodTime <= 0) {
                                                        isThreadStart = false;
                                                    } else {
                                                        qyOneVideoPeriodTime--;
                                                        qyPeriodTime--;
                                                        // Shows the remaining seconds; for example, 20 after
                                                        // ten ticks from 30.
                                                        qyRewardTextView.setText("" + qyPeriodTime);
                                                    }
                                                } else {
                                                    // When the countdown is done, the claim label is
                                                    // shown and the view is made clickable so the click
                                                    // handler can run and pay out.
                                                    qyRewardTextView.setText("领取");
                                                    qyRewardView.setClickable(true);
                                                    isThreadStart = false;
                                                }
                                            }
                                        }
                                    });
                                }
                                try {
                                    // The sleep runs whether or not counting is on, so the loop
                                    // polls once per second. An interrupt is only printed and the
                                    // loop carries on.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    qyThread.start();
                }
            }, 1000);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1200);
    }

    /**
     * Sets up the reward button when the config's reward switch is on. It restores or resets
     * today's remaining claim count and loads the countdown lengths from config. It shows the
     * button and starts the tick thread only if claims remain. With the switch off, the reward
     * view is just hidden. It must run on the main thread because it touches views and the shared
     * counters.
     */
    private static void initReward(Activity activity, AdmobVideoConfig config, IReplaceListener replaceListener) {
        if (config.isReward_switch()) {
            qyRewardView = activity.findViewById(R.id.saas_video_reward_rl);
            qyRewardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops taps within one second of the last accepted one. The plain Handler
                    // binds to the current looper, which is the main one during a click.
                    if (clickLocked) {
                        return;
                    } else {
                        clickLocked = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickLocked = false;
                            }
                        }, 1000);
                    }
                    // Clicks before the countdown reaches zero are ignored.
                    if (qyPeriodTime > 0) {
                        return;
                    }
                    Log.d(AdmobTag.QbVideoManager, "initReward_奖励已发放");
                    replaceListener.onRewardVerify();
                    // The reduced count is saved with the current time so a restart on the same
                    // day restores it; for example, 3 daily claims become 2 after the first.
                    qyDayRewardCount--;
                    SpUtils.saveRewardCount(activity, new Date().getTime(), qyDayRewardCount);
                    // With claims left, the countdown restarts from the config values and the view
                    // is disabled until it runs out again. At zero the view is hidden and this
                    // config's reward switch is turned off.
                    if (qyDayRewardCount > 0) {
                        qyRewardView.setVisibility(View.VISIBLE);
                        qyPeriodTime = config.getReward_periodTime();
                        qyOneVideoPeriodTime = config.getReward_oneVideo_periodTime();
                        qyRewardTextView.setText("" + qyPeriodTime);
                        qyRewardView.setClickable(false);
                    } else {
                        qyRewardView.setVisibility(View.GONE);
                        config.setReward_switch(false);
                    }


                }
            });
            // Stays unclickable until the tick has counted qyPeriodTime down to zero.
            qyRewardView.setClickable(false);
            qyRewardTextView = activity.findViewById(R.id.saas_video_reward_tv);
            // The config values are the starting point; a same-day record below may replace the
            // count.
            qyDayRewardCount = config.getReward_theDayCount();
            qyPeriodTime = config.getReward_periodTime();
            qyOneVideoPeriodTime = config.getReward_oneVideo_periodTime();
            qyRewardTextView.setText("" + qyPeriodTime);
            String currentSaveTime = SpUtils.getRewardRecord(activity);

            // saved record is "<time millis>_<remaining count>"
            if (!currentSaveTime.isEmpty()) {
                // split[0] holds the save time and split[1] the count left at that time.
                String[] split = currentSaveTime.split("_");
                String saveDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ValueUtils.getLong(split[0])));
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Both strings use yyyy-MM-dd with a two-digit month and day in the device's
                // default time zone, so they match only on the same calendar date. On a new day
                // the count restarts from the config value and a fresh record is written.
                if (saveDay.equals(String.format("%d-%02d-%02d", year, month, day))) {
                    qyDayRewardCount = ValueUtils.getInt(split[1]);
                } else {
                    SpUtils.saveRewardCount(activity, new Date().getTime(), qyDayRewardCount);
                }
            } else {
                SpUtils.saveRewardCount(activity, new Date().getTime(), qyDayRewardCount);
            }
            // With no claims left today, such as a restored count of 0, the view is hidden and the
            // switch turned off, so no tick thread is started.
            if (qyDayRewardCount > 0) {
                qyRewardView.setVisibility(View.VISIBLE);
                startRewardThread(config);
            } else {
                qyRewardView.setVisibility(View.GONE);
                config.setReward_switch(false);
            }
        } else {
            // Hiding is best effort; any exception, such as a null from a missing view, is
            // swallowed.
            try {
                qyRewardView = activity.findViewById(R.id.saas_video_reward_rl);
                qyRewardView.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Host callbacks. getContentPage receives each built page plus the config's container id, and
     * onRewardVerify fires once per accepted claim. The video and page events carry TYPE_DRAW for
     * materialType 2 and TYPE_VIDEO otherwise.
     */
    public interface IReplaceListener {

        void getContentPage(KsContentPage contentPage, int containerIdRes);

        /**
         * Receives the error message when the request fails, or a fixed message when the channel
         * is disabled.
         */
        void onFail(String msg);

        void onRewardVerify();

        void onVideoPlayCompleted(VideoTypeEnum videoType);

        void onVideoPlayStart(VideoTypeEnum videoType);

        void onVideoPlayPaused(VideoTypeEnum videoType);

        void onVideoPlayResume(VideoTypeEnum videoType);

        void onPageLeave(VideoTypeEnum videoType);

    }

}
