/*
 * Runs the main tabbed screen: it builds a bottom bar of image buttons and a ViewPager of
 * fragments from the library configuration, keeps the two in step by index, and shows an
 * interstitial each time a page is selected. While the activity is resumed, a handler task reloads
 * the banner and shows interstitials on a fixed interval. A draggable floating button fills a
 * progress bar on a timer; once it is full, a tap gets a GeeTest token and asks the view model for
 * a reward. That reward opens a dialog whose buttons play a rewarded video and report the claim.
 * View-model results and LiveEventBus events drive dialogs, user-info refreshes and error toasts,
 * and several shared-preference keys record the ad and lock state.
 */
package com.example.advertisinglibrary.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.example.advertisinglibrary.AdLibApplication
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.MyFragmentPagerAdapter
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.admob.RewardCallBack
import com.example.advertisinglibrary.advertisement.AdvertisementManager
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.ActivityMainBinding
import com.example.advertisinglibrary.dialog.AnnouncementDialog
import com.example.advertisinglibrary.dialog.OpenMainRedDialog
import com.example.advertisinglibrary.fragment.HomeFragment
import com.example.advertisinglibrary.fragment.InviteFriendsFragment
import com.example.advertisinglibrary.fragment.MineFragment
import com.example.advertisinglibrary.fragment.MineHZFragment
import com.example.advertisinglibrary.fragment.RedPacketFragment
import com.example.advertisinglibrary.fragment.RedPacketViewModel
import com.example.advertisinglibrary.fragment.VideoFragment
import com.example.advertisinglibrary.moneytask.MoneyTaskFragment
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.playlet.PlayLetMainFragment
import com.example.advertisinglibrary.util.ActivityStackManager
import com.example.advertisinglibrary.util.AppUtil
import com.example.advertisinglibrary.util.DoubleClickHelper
import com.example.advertisinglibrary.util.ClickGuard
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.TimeUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.volcano.VolcanoManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrator.geetestmodel.GeeTestUtil
import com.tb.mob.bean.Position
import com.yang.http.HttpRequest
import java.util.Timer
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseKtActivity<ActivityMainBinding, RedPacketViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main      //设置布局文件
    }

    private lateinit var menuView: ArrayList<ImageButton>
    private lateinit var defaultIconList: ArrayList<Int>
    private lateinit var selectedIconList: ArrayList<Int>
    private lateinit var fragments: ArrayList<Fragment>
    /**
     * Index of the starting page. initBottomSetting sets it to the red packet tab's position, and
     * onPageSelected keeps it equal to the current page.
     */
    private var pageIndex: Int = 1
    private var playletTabId: Int = -654
    private var mainHandler: Handler = Handler(Looper.getMainLooper());
    private var bannerRunnable: Runnable? = null;
    /**
     * Gates whether the periodic banner task reloads the banner: onFail clears it and onExposure
     * sets it again.
     */
    var loadBannerAd: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // Stays true until onDestroy clears it.
        AdLibApplication.instance.isMainActivityRunning = true
        //设置底部导航栏
        initViewpage()
        //类型加载广告显示
        postBannerAd();
        // Loads the first banner at once instead of waiting one SpConfig.BANNER_TIME interval for
        // the task.
        initBannerAd();
        //获取主界面广告播放时间,拿当前时间前推
        val time = System.currentTimeMillis() / 1000 - SpConfig.getChapingTime() - 1
        SharePreferencesUtil.getInstance().putLong("main_open_ad_time", time)
        // Starts as true; the playlet tab and rewarded videos set it to false for a while.
        SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", true)

        //判断今天是否是第一次登录
        isDay()

        //打开福袋
        LiveEventBus.get<Any>("openfd").observe(this) {
            LogUtils.e("打开福袋")
            // A post on this bus runs the same reward request as tapping a full floating button,
            // with no progress check.
            postAdre()
        }
        // 显示福袋悬浮按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { //3.0以上
            // This also starts the progress timer from the current progressNumber, which is 0 on a
            // fresh activity.
            showMainRedView(mVDB.floatingButton);
        }
        // The dev error dialog is only considered when a user bean is stored.
        if (SharePreferencesUtil.getInstance().getUserBean() != null) {
            // 登录过后才进这里
            ErrorResultUtil.showDevErrorDialog(this)
        }

    }

    // 判断今天是否是第一次登录
    fun isDay() {
        // Holds milliseconds. 0 means the key was never written, which is treated as the first
        // visit.
        val spCurrentTime =
            SharePreferencesUtil.getInstance().getLong("app_main_time", 0L);
        val currentTime = System.currentTimeMillis();
        if (0L == spCurrentTime) {
            //第一次进入主界面，更新时间
            LogUtils.e("得到结果：spCurrentTime == 0  更新数据")
            SharePreferencesUtil.getInstance()
                .putLong("app_main_time", currentTime);
            // app_lock_interaction goes back to 0 on the first visit and on the first visit of
            // each new day, so it behaves as a daily counter reset.
            SharePreferencesUtil.getInstance().putInt("app_lock_interaction", 0)

        } else {
            //第一次登陆后，拿出上次保存的时间，与现在时间对比
            if (!AppUtil.isSameDate(currentTime.toString(), spCurrentTime.toString())) {
                //不是同一天，更新时间
                LogUtils.e("不是同一天 更新数据")
                SharePreferencesUtil.getInstance()
                    .putLong("app_main_time", currentTime);
                SharePreferencesUtil.getInstance()
                    .putInt("app_lock_interaction", 0)

            } else {
                LogUtils.e("得到结果：是同一天 取消更新数据");
            }
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        // The observer is attached before postBillboards is called on the next lines. The dialog
        // is shown only for a non-null, non-empty list.
        mVM.postBillboardsResult.observe(this) {
            dismissDialog();
            if (it != null && it.isNotEmpty()) {
                // Any announcement already on screen is dismissed before it is replaced, so only
                // one is shown at a time.
                if (announcementDialog?.isShowing == true) announcementDialog?.dismiss();
                var content = ""
                for (billboard in it) {
                    // Each billboard adds its content plus a newline. Two entries "a" and "b" give
                    // "a\nb\n".
                    content += billboard.content + "\n"
                }
                announcementDialog = AnnouncementDialog(this, content);
                announcementDialog?.show()
            }
        }
        mVM.postBillboards()

        // This result comes from postAdreWards, which postAdre calls. Claiming plays a video with
        // type 0, and increasing plays one with type 1.
        mVM.postAdreWardsResult.observe(this) {
            dismissDialog();
            //弹出广告领取红包弹窗
            RewardsConfig.goldMoney = it.coins
            // The stored ad bean list is cleared each time a new reward dialog is built.
            SharePreferencesUtil.getInstance().clearAdBeanList()
            openDialog = OpenMainRedDialog(this, object : OpenMainRedDialog.onItemClickListener {
                override fun openItemClickListener() {
                    //点击领取按钮
                    showLoadRewardVideo(0)
                }

                override fun closeCallBack() {
                    //点击关闭按钮
                    //拉插屏
                    AdMobManager.getInstance().showLoadInteraction(this@MainActivity, "主界面奖励回调插屏")
                    val time = System.currentTimeMillis() / 1000;
                    // Resets the stored interstitial time to the current second, in the same unit
                    // as the value written in initView.
                    SharePreferencesUtil.getInstance().putLong("main_open_ad_time", time)
                }

                override fun increaseRewardCallBack() {
                    //点击增加奖励按钮
                    showLoadRewardVideo(1)
                }
            })
            openDialog?.showDialog()
        }

        // This result arrives after a type 0 video has rewarded. It shows the outcome, restarts
        // the floating progress from 0 and fetches user info again.
        mVM.postAdWardsReceiveResult.observe(this) {
            dismissDialog()
            //领取广告奖励，弹出内容
            showResultDialog(it)
            startShowMainRedView()
            mVM.postAuthUserInfo();
            LogUtils.e("postAuthUserInfo",TimeUtil.getTime())

        }
        // Any error result also hides the loading dialog that postAdre or other requests show.
        mVM.errorResult.observe(this) {
            dismissDialog()
            ErrorResultUtil.errorResultToast(this, it)
        }
        mVM.postLoginResult.observe(this) {
            dismissDialog();
            LogUtils.e("postAuthUserInfo2",TimeUtil.getTime())
            LogUtils.e("首页，请求用户信息回调 $it")
            val userBean = SharePreferencesUtil.getInstance().getUserBean()
            // The fetched user replaces only the user part of the stored bean. If no bean is
            // stored, nothing is saved, but the refresh event below is still posted.
            if (userBean != null) {
                userBean.user = it
                SharePreferencesUtil.getInstance().putUserBean(userBean)
            }
            //刷新阅读页面
            LiveEventBus.get<Any>("readFragmentRefresh").post("1")
        }


        // Any post on this bus re-fetches user info, which ends in the postLoginResult observer
        // above.
        LiveEventBus.get<Any>("RenewalUserInfo").observe(this) {
            LogUtils.e("刷新用户信息")
            mVM.postAuthUserInfo()
            LogUtils.e("postAuthUserInfo",TimeUtil.getTime())
        }
    }

    //初始化底部导航
    private fun initBottomSetting() {

        // The four lists are parallel: each tab adds exactly one entry to every list, in the same
        // order, so a page index picks its button, both icons and its fragment.
        menuView = ArrayList()
        defaultIconList = ArrayList()
        selectedIconList = ArrayList()
        fragments = ArrayList()
        //首页
        if (!LibraryConfig.isHiddenHomeFragment()) {
            menuView.add(addBottomImageBottom(R.mipmap.tab_icon1_def, menuView.size))
            defaultIconList.add(R.mipmap.tab_icon1_def)
            selectedIconList.add(R.mipmap.tab_icon1_sel)
            fragments.add(HomeFragment.newInstance())
        }
        //文赚-福袋
        if (LibraryConfig.APP_CHANNEL_NAME == "wenzhuan") {
            // pageIndex becomes 0 when the home tab is hidden and 1 otherwise, so the red packet
            // tab is the starting page in both channels.
            pageIndex = menuView.size
            menuView.add(addBottomImageBottom(R.mipmap.tab_icon3_def, menuView.size))
            defaultIconList.add(R.mipmap.tab_icon3_def)
            selectedIconList.add(R.mipmap.tab_icon3_sel)
            fragments.add(RedPacketFragment.newInstance())
        } else {
            //福袋
            pageIndex = menuView.size
            menuView.add(addBottomImageBottom(R.mipmap.tab_icon3_def, menuView.size))
            defaultIconList.add(R.mipmap.tab_icon3_def)
            selectedIconList.add(R.mipmap.tab_icon3_sel)
            fragments.add(RedPacketFragment.newInstance())
            //视频流
            menuView.add(addBottomImageBottom(R.mipmap.tab_icon2_def, menuView.size))
            defaultIconList.add(R.mipmap.tab_icon2_def)
            selectedIconList.add(R.mipmap.tab_icon2_sel)
            fragments.add(VideoFragment.newInstance())
        }
        //播剧
        if (!LibraryConfig.isHiddenPlayLetFragment()) {
            val playlet = addBottomImageBottom(R.mipmap.tab_icon7_def, menuView.size)
            // playletTabId starts at -654, which matches no button id. Only after this line can
            // selecting the playlet tab match it.
            playletTabId = playlet.id
            menuView.add(playlet)
            defaultIconList.add(R.mipmap.tab_icon7_def)
            selectedIconList.add(R.mipmap.tab_icon7_sel)
            fragments.add(PlayLetMainFragment.newInstance())
        }
        //任务
        if (!LibraryConfig.isHiddenTaskFragment()) {
            menuView.add(addBottomImageBottom(R.mipmap.tab_icon6_def, menuView.size))
            defaultIconList.add(R.mipmap.tab_icon6_def)
            selectedIconList.add(R.mipmap.tab_icon6_sel)
            fragments.add(MoneyTaskFragment.newInstance())
        }
        //邀请
        menuView.add(addBottomImageBottom(R.mipmap.tab_icon5_def, menuView.size))
        defaultIconList.add(R.mipmap.tab_icon5_def)
        selectedIconList.add(R.mipmap.tab_icon5_sel)
        fragments.add(InviteFriendsFragment.newInstance())
        //我的
        menuView.add(addBottomImageBottom(R.mipmap.tab_icon4_def, menuView.size))
        defaultIconList.add(R.mipmap.tab_icon4_def)
        selectedIconList.add(R.mipmap.tab_icon4_sel)
        //根据配置选择我的页面
        if (!LibraryConfig.isShowMine()) {
            fragments.add(MineHZFragment.newInstance())
        } else {
            fragments.add(MineFragment.newInstance())
        }
    }

    //填补底部
    private fun addBottomImageBottom(resId: Int, tag: Int): ImageButton {
        val imgButton = ImageButton(this)
        imgButton.setImageResource(resId)
        imgButton.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val imgButtonLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A weight of 1 on every button splits the bottom bar width evenly among the tabs.
        imgButtonLayout.weight = 1f//权重
        imgButton.layoutParams = imgButtonLayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imgButton.background = null
        } else {
            imgButton.setBackgroundDrawable(null)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 the id stays View.NO_ID, so playletTabId cannot match any tab there.
            imgButton.id = View.generateViewId()
        }
        // The click handler in initViewpage parses this tag back to an int and uses it as the page
        // to show.
        imgButton.tag = tag
        return imgButton
    }

    /*
     * 设置底部导航栏
     * */
    private fun initViewpage() {
        initBottomSetting()
        // The adapter gets the same fragments list whose order matches menuView.
        mVDB.vpHomePager.adapter = MyFragmentPagerAdapter(supportFragmentManager, fragments)
        // Setting the limit to the page count keeps every tab's fragment alive instead of
        // rebuilding it when the user leaves it.
        mVDB.vpHomePager.offscreenPageLimit = fragments.size
        //ViewPager滑动监听，切换底部按钮图标
        mVDB.vpHomePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                LogUtils.e("选中下标： position = $position  menuView[position].id == ${menuView[position].id}")
                pageIndex = position

                var num = 0;
                // Every button is first reset to its default icon, then only the selected one gets
                // its selected icon.
                for (menuBtn in menuView) {
                    menuBtn.setImageResource(defaultIconList[num++])
                }
                // app_lock_screen is false only while the playlet tab is selected.
                if (playletTabId == menuView[position].id) {
                    SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", false)
                } else {
                    SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", true)
                }
                menuView[position].setImageResource(selectedIconList[position]);
                LogUtils.e("播放广告1")
                //拉取全屏广告
                AdMobManager.getInstance().showLoadInteraction(this@MainActivity, "主界面插屏")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        //按钮点击事件，控制显示第几个Fragment
        for (btn in menuView) {
            mVDB.linLayoutBottom.addView(btn)
            btn.setOnClickListener {
                // Switches without animation, so tapping a distant tab does not scroll through the
                // pages in between.
                mVDB.vpHomePager.setCurrentItem(it.tag.toString().toInt(), false)
            }
        }
        //设置要显示第几个Fragment，从0开始，假如首页数据显示在第3个Fragment则设置2
        mVDB.vpHomePager.setCurrentItem(pageIndex, false)
        // Sets the starting tab's selected icon directly, so it is highlighted without relying on
        // the page listener.
        menuView[pageIndex].setImageResource(selectedIconList[pageIndex])
    }

    //退出APP - 双击事件
    override fun onBackPressed() {
        // A first press only shows the exit hint. A press that DoubleClickHelper counts as a
        // double click sends the task to the back, then finishes every tracked activity 300 ms
        // later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            Handler().postDelayed({
                ActivityStackManager.getInstance().finishAllActivities()
            }, 300)
        } else {
            //提示消息
            ToastUtils.show(R.string.home_exit_hint)
        }
    }


    /**
     * 首页BannerAD
     */
    private fun postBannerAd() {
        bannerRunnable = object : Runnable {
            override fun run() {
                // When the banner is not allowed, this returns without posting again, so the cycle
                // stays stopped until the next onResume posts it.
                if (!AdvertisementManager.getAdShowLoad(RewardsConfig.adBanner)) {
                    return;
                }
                if (SpConfig.isError()) {
                    // On an SpConfig error, any pending copy is removed and the task does not post
                    // itself again.
                    mainHandler.removeCallbacks(bannerRunnable!!)
                    return;
                }
                if (loadBannerAd) {
                    initBannerAd();
                }
                LogUtils.e("播放广告2")
                //拉取全屏广告
                AdMobManager.getInstance().showLoadInteraction(this@MainActivity, "主界面定时插屏")
                // Posting itself again makes the task repeat every SpConfig.BANNER_TIME while the
                // activity is resumed.
                mainHandler.postDelayed(this, SpConfig.BANNER_TIME);
            }
        }
    }

    fun initBannerAd() {
        AdMobManager.getInstance().loadBannerAd(
            this,
            mVDB.flBanner,
            object : RewardCallBack {
                override fun onClose() {
                    // Closing the banner hides its container but leaves loadBannerAd unchanged.
                    mVDB.flBanner.visibility = View.GONE
                }

                override fun onFail(msg: String?) {
                    BurialPointUtil.bannerAdEvent("fail");
                    LogUtils.e("启动banner广告 加载失败：$msg")
                    mVDB.flBanner.visibility = View.GONE
                    // After a failure, the periodic task stops reloading the banner but still
                    // shows interstitials.
                    loadBannerAd = false;
                }

                override fun onReward(ecpm: Int) {
                    LogUtils.e("AdMobManagerTag", "主界面banner奖励 $ecpm")
                    // Gold is added per banner reward, using the reported ecpm as the amount.
                    RewardsUtil.addGoldNumber(ecpm, RewardsConfig.adBanner, "主界面Banner")
                }

                override fun onExposure() {
                    BurialPointUtil.bannerAdEvent("show");
                    loadBannerAd = true;
                    mVDB.flBanner.visibility = View.VISIBLE
                }

            })
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("MainActivity  onResume()")
        // Removing before posting keeps at most one pending banner task when onResume runs again.
        mainHandler.removeCallbacks(bannerRunnable!!)
        mainHandler.postDelayed(bannerRunnable!!, SpConfig.BANNER_TIME)
        //获取用户信息
        mVM.postAuthUserInfo()
        LogUtils.e("postAuthUserInfo",TimeUtil.getTime())
    }


    override fun onPause() {
        super.onPause()
        LogUtils.e("MainActivity  onPause()")
        // Stops the banner and interstitial cycle while the activity is not in the foreground.
        mainHandler.removeCallbacks(bannerRunnable!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdLibApplication.instance.isMainActivityRunning = false
        // Passing null clears every pending callback and message on mainHandler. The progress
        // timer runs separately, so it is cancelled on its own line.
        mainHandler.removeCallbacksAndMessages(null)
        redTimer?.cancel()
        AdMobManager.getInstance().releaseInterstitialFullAd()
    }


    var openDialog: OpenMainRedDialog? = null
    var announcementDialog: AnnouncementDialog? = null
    var positionBean: Position? = null
    /**
     * Set to false before each rewarded video and to true in its onReward. onClose reads it to
     * tell a closed-without-reward video from a rewarded one.
     */
    var isMainReceiveReward: Boolean = false;

    /**
     * dialogType 0 is the claim button: a reward sends postAdreWardsReceive, whose result restarts
     * the progress. dialogType 1 is the increase button: the progress restarts on reward, and also
     * on close when no reward came. A type 0 video closed without reward restarts nothing.
     */
    fun showLoadRewardVideo(dialogType: Int) {
        // 设置解锁弹出激励视频，也不锁屏了
        SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", false)
        isMainReceiveReward = false;
        AdMobManager.getInstance().loadRewardVideoAd(this, object : RewardCallBack {
            override fun onClose() {
                BurialPointUtil.playJlspAdEvent("show");
                LogUtils.e("Main 激励视频  onClose()")
                if (!isMainReceiveReward && 1 == dialogType) {
                    //重新开始福袋进度
                    startShowMainRedView();
                }
                SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", true)
            }

            override fun onFail(msg: String?) {
                msg?.let { ToastUtils.show(it) }
                BurialPointUtil.playJlspAdEvent("fail");
                SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", true)
            }

            override fun onReward(ecpm: Int) {
                isMainReceiveReward = true;
                if (1 == dialogType) {
                    //重新开始福袋进度
                    startShowMainRedView();
                } else {
                    VolcanoManager.getInstance().reportMessage("获利行为");
                    //领取，播放视频
                    mVM.postAdreWardsReceive()
                }
                LogUtils.e("Main 加载激励视频 onRewardVerify： 值：$ecpm")
                // The video's ecpm is added as gold for both dialog types, before the follow-up
                // interstitial.
                RewardsUtil.addGoldNumber(ecpm, RewardsConfig.adStimulate, "主界面激励视频")
                //拉取全屏广告
                LogUtils.e("播放广告3")
                AdMobManager.getInstance().showLoadInteraction(this@MainActivity, "主界面插屏")
            }

            override fun onExposure() {

            }

        })
    }

    private var progressNumber = 0
    private var redTimer: Timer? = null

    //展示福袋
    fun startShowMainRedView() {
        // Resets the field and the view together, so the timer started in showMainRedView counts
        // up again from 0.
        progressNumber = 0
        mVDB.progressView.setProgress(progressNumber)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { //3.0以上
            showMainRedView(mVDB.floatingButton);
        }
    }

    fun showMainRedView(view: View) {
        try {
            view.visibility = View.VISIBLE
            //移动view
            var paramsX: Int =
                SharePreferencesUtil.getInstance().getInt("main_activity_kf_params_x", 0)
            var paramsY: Int =
                SharePreferencesUtil.getInstance().getInt("main_activity_kf_params_y", 0)
            if (paramsX == 0) {
                paramsX = 10
                view.x = paramsX.toFloat()
                SharePreferencesUtil.getInstance().putInt("main_activity_kf_params_x", paramsX)
            }
            if (paramsY == 0) {
                paramsY = 600;
                SharePreferencesUtil.getInstance().putInt("main_activity_kf_params_y", paramsY);
            }
            LogUtils.e("当前进度：paramsX = $paramsX   paramsY = $paramsY")
            view.x = paramsX.toFloat()
            view.y = paramsY.toFloat()

            // The old timer is cancelled before a new one is created, so only one timer advances
            // the progress at a time.
            if (redTimer != null) {
                LogUtils.e("MainActivity 取消定时器")
                redTimer?.cancel()
            }
            redTimer = Timer();
            // Timer runs on its own thread, so each tick posts its work to the main looper before
            // touching the views.
            redTimer?.schedule(object : java.util.TimerTask() {
                override fun run() {
                    LogUtils.e("MainActivity 定时器执行任务")
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        LogUtils.e("当前进度： progressview.progress = ${mVDB.progressView.progress}")
                        // The check reads the view before this tick's increment. Starting from 0
                        // with a tick every 500 ms, the value reaches 100 on the hundredth tick,
                        // about 49.5 s in, and the prize image appears one tick later, when the
                        // timer is cancelled.
                        if (mVDB.progressView.progress == 100) {
                            mVDB.imgClickPrize.visibility = View.VISIBLE
                            redTimer?.cancel() // 取消定时器
                            LogUtils.e("显示imgClickPrize,redTimer?.cancel()取消进度条定时器")
                        } else {
                            LogUtils.e("不显示imgClickPrize,redTimer?.cancel()取消进度条定时器")
                            mVDB.imgClickPrize.visibility = View.INVISIBLE
                        }
                        progressNumber += 1
                        // Keeps the value capped at 100, including ticks that were already posted
                        // when the timer was cancelled.
                        if (progressNumber > 100) {
                            progressNumber = 100
                        }
                        mVDB.progressView.setProgress(progressNumber)
                    }
                }
            }, 0, 500)

            // Sets the prize image at once for the current value, because the timer's first tick
            // runs later through the main looper.
            if (mVDB.progressView.progress == 100) {
                LogUtils.e("MainActivity 显示imgClickPrize: ${mVDB.progressView.progress}")
                mVDB.imgClickPrize.visibility = View.VISIBLE
            } else {
                LogUtils.e("MainActivity 不显示imgClickPrize: ${mVDB.progressView.progress}")
                mVDB.imgClickPrize.visibility = View.INVISIBLE
            }

            val mOnTouchListener: View.OnTouchListener = object : View.OnTouchListener {
                var offsetX = 0f
                var offsetY = 0f
                var rawX = 0f
                var rawY = 0f
                var initialTouchX = 0f
                var initialTouchY = 0f
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            rawX = event.rawX
                            rawY = event.rawY
                            // The offset between the finger and the view's corner is kept, so
                            // during MOVE the view follows the finger without jumping.
                            offsetX = event.rawX - view.x
                            offsetY = event.rawY - view.y
                            initialTouchX = view.x
                            initialTouchY = view.y
                            return true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // initialTouchX and initialTouchY end up holding the last position set
                            // by MOVE. When there is no MOVE, they keep the position recorded at
                            // DOWN.
                            initialTouchX = event.rawX - offsetX
                            initialTouchY = event.rawY - offsetY
                            view.x = initialTouchX
                            view.y = initialTouchY
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            // The saved position is the one written at the end of the previous
                            // gesture. It is compared against the last MOVE position, or the
                            // view's position at DOWN when the gesture had no MOVE.
                            val mainX: Int = SharePreferencesUtil.getInstance()
                                .getInt("main_activity_kf_params_x", 0)
                            val mainY: Int = SharePreferencesUtil.getInstance()
                                .getInt("main_activity_kf_params_y", 0)
                            // Because onTouch returns true from DOWN, the view's own touch
                            // handling never sees the gesture, and its click listener would not
                            // fire by itself. For example, a saved position of (10, 600) and a
                            // release at (15, 604) differ by 5 and 4, both under 10, so the
                            // gesture counts as a tap.
                            if (abs(mainX - initialTouchX) < 10 && abs(mainY - initialTouchY) < 10) {
                                //位置几乎未变时视为点击，通过反射触发点击监听
                                try {
                                    // Reads the click listener from View's private
                                    // mListenerInfo.mOnClickListener field and calls it directly.
                                    // If reflection fails, the trace is printed and the drag
                                    // position is still saved.
                                    val listenerInfoField = View::class.java.getDeclaredField("mListenerInfo")
                                    listenerInfoField.isAccessible = true
                                    val listenerInfo = listenerInfoField[v]
                                    val modifyField = listenerInfo.javaClass.getDeclaredField("mOnClickListener")
                                    modifyField.isAccessible = true
                                    val onClickListener = modifyField[listenerInfo]
                                    if (onClickListener is View.OnClickListener) {
                                        onClickListener.onClick(v)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The final position is truncated to an int and stored, even after a
                            // tap, so it becomes both the start position and the baseline for the
                            // next gesture.
                            SharePreferencesUtil.getInstance()
                                .putInt("main_activity_kf_params_x", initialTouchX.toInt())
                            SharePreferencesUtil.getInstance()
                                .putInt("main_activity_kf_params_y", initialTouchY.toInt())
                            return true
                        }
                    }
                    // Actions other than DOWN, MOVE and UP, such as a cancel, are not consumed.
                    return false
                }
            }
            view.setOnTouchListener(mOnTouchListener)
            ClickGuard.click(view) {
                LogUtils.e("mVDB.progressView.progress:${mVDB.progressView.progress}")
                // A tap asks for the reward only when the progress is full; before that, it shows
                // a toast and changes nothing.
                if (mVDB.progressView.progress == 100) {
                    postAdre()
                } else {
                    ToastUtils.show("奖励准备中")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postAdre() {
        // The loading dialog opened here is dismissed by the postAdreWardsResult or errorResult
        // observer.
        showDialog();
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO){
                GeeTestUtil.getGeeToken(
                    this@MainActivity
                ) { _: String, _: String ->
                    GeeTestUtil.getRespondedGeeToken(
                        this@MainActivity
                    ) { token: String, time: String ->
                        lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                // The two headers are added only for a non-empty token.
                                // postAdreWards is called in either case.
                                if (token.isNotEmpty()) {
                                    HttpRequest.addDefaultHeader("W-RTK", token)
                                    HttpRequest.addDefaultHeader("W-RGT", time)
                                }
                                // Runs on the main dispatcher inside a new lifecycleScope
                                // coroutine, because the token callback may arrive on another
                                // thread.
                                mVM.postAdreWards()
                            }
                        }
                    }
                }
            }
        }
    }
}
