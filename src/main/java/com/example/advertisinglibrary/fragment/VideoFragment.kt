/*
 * Hosts a short-video feed widget from DPSdk in a child fragment container, shows the logged-in
 * user's header, and offers a rewarded video every sixth feed page. initView registers listeners
 * and builds the widget at once if the SDK has already started; otherwise dpStartListener builds
 * it when a successful DPStartEvent arrives. init lets only its first call run initDrawWidget,
 * which retries every 100 ms until DPHolder reports the SDK started and then commits the widget's
 * fragment. User info flows through the ViewModel's postLoginResult, which is refilled from shared
 * preferences at init, on a refresh event and when the page becomes visible. Resume, pause, hidden
 * and visibility changes are passed on to the widget's fragment.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.admob.DPHolder
import com.example.advertisinglibrary.admob.RewardCallBack
import com.example.advertisinglibrary.admob.bus.Bus
import com.example.advertisinglibrary.admob.bus.BusEvent
import com.example.advertisinglibrary.admob.bus.DPStartEvent
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.databinding.FragmentVideoBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.util.VibratorUtil
import com.example.advertisinglibrary.volcano.VolcanoManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tb.mob.bean.Position

class VideoFragment : BaseMVVMFragment<FragmentVideoBinding, VideoViewModel>(), View.OnClickListener {

    /**
     * 创建视频页面实例
     */
    companion object {
        /**
         * 创建一个新的VideoFragment实例
         * @return 返回一个新的VideoFragment实例
         */
        fun newInstance(): VideoFragment {
            return VideoFragment()
        }
    }

    /**
     * 布局ID指定为视频片段的布局
     * @return 返回当前片段的布局资源ID
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_video
    }

    /**
     * 初始化视图和监听器
     * @param savedInstanceState 之前保存的状态（如果有的话）
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 设置布局绑定的点击监听器为当前片段
        getMVDB().setClickListener(this)
        // 添加监听器到Bus的事件处理中
        Bus.getInstance().addListener(dpStartListener)
        // 如果DP SDK已启动成功，则进行初始化
        if (DPSdk.isStartSuccess()) {
            // Whichever of this call or dpStartListener comes first builds the widget, and init
            // ignores the later call.
            init()
        }

        // 观察登录结果LiveData，当结果变化时执行以下操作
        getMVM().postLoginResult.observe(this) {
            LogUtils.e("视频页 请求用户信息回调：${it.toString()}")
            // 未登录时没有用户信息
            if (it == null) return@observe
            // 根据用户头像URL是否为空，加载默认图标或用户头像
            if (it.avatar.isNullOrEmpty()) {
                Glide.with(requireActivity()).load(R.drawable.icon_user).into(getMVDB().imgAvatar)
            } else {
                Glide.with(requireActivity()).load(it.avatar).into(getMVDB().imgAvatar)
            }
            // 设置用户名、会员ID和可提现金额
            getMVDB().tvTopName.text = it.showName()
            getMVDB().tvId.text = "会员ID：${it.uuid}"
            // The header shows withdrawable_coins as the text returned by
            // VibratorUtil.conversionText, not as the raw number.
            getMVDB().txtTopMoney.text = VibratorUtil.conversionText(it.withdrawable_coins)
        }
        // 从共享偏好中获取用户Bean，并设置到登录结果LiveData中
        getMVM().postLoginResult.setValue(SharePreferencesUtil.getInstance().userBean?.user)

        // 收到刷新事件后，刷新页面用户信息
        LiveEventBus.get<Any>("readFragmentRefresh").observe(this) {
            LogUtils.e("刷新用户信息")
            getMVM().postLoginResult.value = SharePreferencesUtil.getInstance().userBean?.user
        }
    }

    /**
     * 监听DP启动事件
     * 当DP启动事件成功时，执行初始化操作
     */
    val dpStartListener: (BusEvent) -> Unit = {
        if (it is DPStartEvent && it.isSuccess) {
            init()
        }
    }

    /**
     * 滑动阈值
     */
    val SWIPE_THRESHOLD = 200

    //TT 视频流页面
    private var dpWidget: IDPWidget? = null

    /**
     * 初始化视频流组件，只执行一次
     */
    fun init() {
        // isInited becomes true even when initDrawWidget has only scheduled a retry, so a second
        // call cannot start a second retry chain.
        if (isInited) return
        initDrawWidget()
        isInited = true
    }

    private var isInited = false

    private fun initDrawWidget() {
        // 检查DP是否已启动
        if (!DPHolder.isDPStarted()) {
            // If the fragment has no view at this point, nothing is posted and the retries stop.
            view?.postDelayed({
                // 递归调用initDrawWidget，直到DP启动成功
                initDrawWidget()
            }, 100)
            return
        }

        // 构建Draw组件参数
        val drawParams = DPWidgetDrawParams.obtain()
            .adOffset(0).drawContentType(1)
            // 不隐藏关闭按钮
            .hideClose(false, null).listener(object : IDPDrawListener {
                // 视频页面切换回调
                override fun onDPPageChange(position: Int) {
                    LogUtils.d("onDPPageChange: $position")
                    // Only positions divisible by 6 open the rewarded video: 0, 6, 12 do, while 7
                    // gives 7 % 6 = 1 and does not.
                    if (position % 6 == 0) {
                        showLoadRewardVideo()
                    }
                }

                //视频播放的时候执行
                override fun onDPVideoPlay(map: Map<String, Any>) {
                    // Each played video sends one "show" short-video event.
                    BurialPointUtil.shortVideoAdEvent("show")
                    LogUtils.d("onDPVideoPlay")
                }

                override fun onDPVideoCompletion(map: Map<String, Any>) {
                    LogUtils.d("onDPVideoCompletion: ")
                }

                override fun onDPVideoOver(map: Map<String, Any>) {
                    LogUtils.d("onDPVideoOver")
                }

                override fun onDPVideoPause(map: Map<String, Any>) {
                    LogUtils.d("onDPVideoPause")
                }

                override fun onDPVideoContinue(map: Map<String, Any>) {
                    LogUtils.d("onDPVideoContinue")
                }

                override fun onDPClickAvatar(map: Map<String, Any>) {
                    LogUtils.d("onDPClickAvatar")
                }

                override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                    LogUtils.d("onDPClickLike")
                }

                override fun onDPClickComment(map: Map<String, Any>) {
                    LogUtils.d("onDPClickComment")
                }

                override fun onDPClickAuthorName(map: Map<String, Any>) {
                    LogUtils.d("onDPClickAuthorName")
                }

                override fun onDPClose() {
                    LogUtils.d("onDPClose")
                }

                override fun onDPRefreshFinish() {
                    LogUtils.d("onDPRefreshFinish")
                }

                override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                    LogUtils.d("onDPRequestFail")
                }

                override fun onDPRequestStart(map: Map<String, Any>?) {
                    LogUtils.d("onDPRequestStart")
                }

                override fun onChannelTabChange(channel: Int) {
                    LogUtils.d("onChannelTabChange, is $channel")
                }

                override fun onDPClickShare(map: MutableMap<String, Any>?) {
                    LogUtils.d("onDPClickShare ${map}")
                }

                override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                    LogUtils.d("onDPRequestSuccess")
                }

            })

        dpWidget = DPHolder.buildDrawWidget(drawParams)
        // The widget's fragment starts with this fragment's current visibility hint, and
        // setUserVisibleHint keeps the two in step afterwards.
        dpWidget?.fragment?.userVisibleHint = userVisibleHint
        dpWidget?.run {
            // When this fragment is not added, the widget is still kept in dpWidget, so lifecycle
            // calls reach it, but its fragment is not attached to the container.
            if (!isAdded) {
                return@run
            }
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment)
            // The fragment is attached at once, and no exception is thrown if state has already
            // been saved, which matters when this runs from a delayed retry.
            transaction.commitNowAllowingStateLoss()
        }
    }

    //激励视频
    fun showLoadRewardVideo() {
        LogUtils.e("视频页 -- 打开激励视频")
        // Cleared while the ad is up. It is set back to true in onFail and onClose, but not in
        // onReward.
        SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", false)
        // requireActivity throws if the fragment is detached when a page change fires.
        AdMobManager.getInstance().loadRewardVideoAd(requireActivity(), object : RewardCallBack {

            override fun onReward(ecpm: Int) {
                // The reward steps run in this order: show the dialog, report the event, credit
                // gold from ecpm and RewardsConfig.adStimulate, then request an interstitial.
                showDialog()
                // 上报激励
                VolcanoManager.getInstance().reportMessage("获利行为")
                // 记录奖励值
                LogUtils.e("加载激励视频 onRewardVerify： 值：$ecpm")
                RewardsUtil.addGoldNumber(
                    ecpm,
                    RewardsConfig.adStimulate,
                    "红包页激励视频"
                )

                AdMobManager.getInstance()
                    .showLoadInteraction(activity, "主界面插屏")
            }

            override fun onFail(msg: String?) {
                // A null message shows no toast, but the failure is still reported and the flag is
                // restored.
                msg?.let { ToastUtils.show(it) }
                BurialPointUtil.playJlspAdEvent("fail")
                SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", true)
            }

            override fun onExposure() {}
            override fun onClose() {
                BurialPointUtil.playJlspAdEvent("show")
                LogUtils.e("激励视频  onClose()")
                SharePreferencesUtil.getInstance().putBoolean("app_lock_screen", true)
            }

        })

    }

    /**
     * 点击事件监听器
     * 当视图中的按钮被点击时，根据按钮ID启动相应的活动
     */
    override fun onClick(view: View) {
        when (view.id) {
            // 当点击的按钮为提现按钮时，启动提现活动
            R.id.txt_withdrawal -> {
                startActivity(requireActivity(), WithdrawActivity::class.java)
            }
        }
    }


    /**
     * 页面可见状态变化
     * @param isVisibleToUser 界面是否显示在用户眼前
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isInitFragment stays false until the first onResume, so earlier hint calls only reach
        // super and touch neither the ViewModel nor the widget.
        if (!isInitFragment) return
        LogUtils.e("VideoFragment setUserVisibleHint  是否可见： $isVisibleToUser")
        // 获取用户信息，并更新登录结果
        if (isVisibleToUser) {
            getMVM().postLoginResult.value = SharePreferencesUtil.getInstance().userBean?.user

        }

        // 同步视频流页面的可见状态
        dpWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

    private var isInitFragment = false
    override fun onResume() {
        super.onResume()
        isInitFragment = true
        // The widget's fragment gets this call directly, as it does in onPause and
        // onHiddenChanged.
        dpWidget?.fragment?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removal pairs with addListener in initView, so a destroyed fragment no longer
        // receives start events.
        Bus.getInstance().removeListener(dpStartListener)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("onPause")
        dpWidget?.fragment?.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d("onHiddenChanged $hidden")
        dpWidget?.fragment?.onHiddenChanged(hidden)
    }

    var startY = 0
    var position: Position? = null

}
