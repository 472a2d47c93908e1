/*
 * Runs a simulated group-chat screen: a main-thread Handler loop adds text, feed-ad and red-packet
 * messages to a RecyclerView, and tapping a red packet starts a chain of steps. That chain is a
 * verification token request, then a reward request, then an open dialog, then a rewarded video
 * whose completion posts a claim. The loop uses the single messageRunnable, restarted by
 * refreshListdata, onResume and becoming visible, and cleared by removeCallbacksAndMessages on
 * stop, view destruction, hiding, a 420 error and dialog opening. ViewModel LiveData observers
 * registered in bindEvent close the loading dialog and move each step on. positionIndex,
 * redPacketBean and messageType carry state between the tap, the loop and those observers.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.advertisinglibrary.AdLibApplication
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.adapter.MessageAdapter
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.admob.FeedCallback
import com.example.advertisinglibrary.admob.RewardCallBack
import com.example.advertisinglibrary.advertisement.AdvertisementManager
import com.example.advertisinglibrary.bean.RedPacketMessageBean
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.FragmentRedPacketBinding
import com.example.advertisinglibrary.dialog.OpenRedPacketDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.TimeUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.util.VibratorUtil
import com.example.advertisinglibrary.volcano.VolcanoManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrator.geetestmodel.GeeTestUtil
import com.tb.mob.bean.Position
import com.yang.http.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

/**
 * Its lifetime is longer than its view, so msgAdapter and itemBeans keep the chat history when the
 * view is rebuilt.
 */
class RedPacketFragment : BaseMVVMFragment<FragmentRedPacketBinding, RedPacketViewModel>() {

    /**
     * Replaced by a new dialog on each postShowOpenDialog call; only the latest one is referenced.
     */
    var openDialog: OpenRedPacketDialog? = null
    private var messageRunnable: Runnable? = null


    /**
     * Reset to false before each rewarded video and set to true in onReward; nothing in this class
     * reads it.
     */
    var isFragmentReceiveReward = false
    /**
     * Becomes true on the first onResume and stays true, so setUserVisibleHint ignores calls made
     * before that.
     */
    private var isInitFragment = false

    /**
     * Lower bound of the generated member count; the upper bound is twice this value.
     */
    val min = 1500
    private val messageHandler = Handler(Looper.getMainLooper())
    var msgAdapter: MessageAdapter? = null                       //发送消息
    private val itemBeans: ArrayList<RedPacketMessageBean> = ArrayList()
    /**
     * Epoch seconds of the last red-packet message; 0 means the loop has not run yet.
     */
    var sendMessageTime: Long = 0L
    /**
     * Set when an item is tapped and read later by the postAdreWardsResult observer to open the
     * dialog; -1 until the first tap.
     */
    var positionIndex = -1

    var messageType = 0    //0 文字消息  //1   广告消息   //2  红包


    var positionBean: Position? = null
    var redPacketBean: RedPacketMessageBean? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_red_packet
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A stored value of 0 means no name exists yet, so one is generated once and persisted for
        // later launches.
        var redPacketName = SharePreferencesUtil.getInstance().getInt("RED_PACKET_NAME", 0)
        if (redPacketName == 0) {
            // nextInt(100) gives 0..99, so the result is 1..100 and never 0, which would cause
            // regeneration.
            redPacketName = Random.nextInt(100) +  1
            SharePreferencesUtil.getInstance().putInt("RED_PACKET_NAME", redPacketName)
        }
        var redPacketNumber = SharePreferencesUtil.getInstance().getInt("RED_PACKET_NUMBER", 0)
        if (redPacketNumber == 0) {
            // 1500 + nextInt(1501) gives 1500..3000; for example a draw of 420 gives 1920.
            redPacketNumber = min + Random.nextInt(min + 1)
            SharePreferencesUtil.getInstance().putInt("RED_PACKET_NUMBER", redPacketNumber)
        }
        mVDB.txtTitle.text = "红包群$redPacketName（$redPacketNumber）"
        initRecyclerView()
        mVDB.txtWithdrawal.setOnClickListener {
            startActivity(requireActivity(), WithdrawActivity::class.java)
        }
        mVDB.txtTitle.setOnClickListener {}

        //监听更新用户信息
        LiveEventBus.get<Any>("readFragmentRefresh").observe(this) {
            //刷新用户信息
            com.example.advertisinglibrary.util.LogUtils.e("刷新用户信息")
            // Re-emits the stored user so the postLoginResult observer redraws the balance; when
            // no user is stored nothing happens.
            SharePreferencesUtil.getInstance().userBean?.user?.let { mVM.postLoginResult.value = it }
        }
    }

    override fun bindEvent() {
        super.bindEvent()

        // Each run builds one message, sends it through the adapter, then schedules
        // refreshListdata, which scrolls and re-posts this runnable after
        // SpConfig.RED_PACKET_TIME.
        messageRunnable = object : Runnable {
            override fun run() {
                // Returning here also skips the delayed refresh below, so the loop stays stopped
                // until something else re-posts it.
                if (SpConfig.isError()) { //停止轮播
                    messageHandler.removeCallbacks(messageRunnable!!)
                    return
                }
                val time = System.currentTimeMillis() / 1000
                // The first run only seeds the timestamp, so the first red packet appears at least
                // 14 seconds later.
                if (sendMessageTime < 1L) {
                    sendMessageTime = time
                }
                val bean = RedPacketMessageBean()
                bean.id = time.toString()
                bean.avatar = mVM.avatars[Random.nextInt(mVM.avatars.size - 1)]
                bean.userName = mVM.usernames[Random.nextInt(mVM.usernames.size - 1)]
                bean.sendMessageTime = time
                //距上一个红包超过13秒发送红包消息
                if (time - sendMessageTime > 13L && sendMessageTime > 0) {
                    // Example: last red packet at 1000 s, now 1014 s gives 14 > 13, so this tick
                    // sends a red packet; at 1013 s it sends a text or an ad.
                    bean.messageType = 2
                    messageType = 2
                    sendMessageTime = time
                    msgAdapter?.sendMessage(bean)
                } else {
                    // messageType 2 means the previous message was a red packet, so this tick
                    // tries a feed ad and marks it 1; the next tick then falls to plain text.
                    if (msgAdapter!!.itemCount > 0 && messageType == 2) {//上一条是红包，发送广告数据
                        messageType = 1
                        // requireActivity throws when the fragment is not attached, so the ad
                        // request is skipped then and this tick sends no message.
                        if (isAdded && !isDetached) {
                            // Requests a 300 by 169 feed view; the message is sent from whichever
                            // callback fires, not on this line.
                            AdMobManager.getInstance()
                                .loadFeedAdReturnView(
                                    requireActivity(), 300, 169,
                                    object : FeedCallback {
                                        override fun onFail() {
                                            LogUtils.e("广告加载失败")
                                            BurialPointUtil.flowAdEvent("fail")
                                            // On failure the same bean becomes a text message,
                                            // while messageType stays 1, so the next tick is still
                                            // text.
                                            bean.sendMessage =
                                                mVM.messages[Random.nextInt(mVM.messages.size - 1)]
                                            bean.messageType = 0
                                            msgAdapter?.sendMessage(bean)
                                        }

                                        override fun onView(view: View, isExpress: Boolean) {
                                            BurialPointUtil.flowAdEvent("show")
                                            bean.feedView = view
                                            bean.isExpress = isExpress
                                            bean.messageType = 1
                                            msgAdapter?.sendMessage(bean)
                                        }

                                        // Credits gold based on the ad's ecpm, independent of
                                        // whether onView or onFail fires.
                                        override fun onEcpm(ecpm: Int) {
                                            RewardsUtil.addGoldNumber(
                                                ecpm,
                                                RewardsConfig.adStream,
                                                "红包页信息流"
                                            )
                                        }
                                    })
                        }
                    } else {
                        // Default case: a random text from the ViewModel's message pool.
                        bean.sendMessage =
                            mVM.messages[Random.nextInt(mVM.messages.size - 1)]
                        bean.messageType = 0
                        messageType = 0
                        msgAdapter?.sendMessage(bean)
                    }

                }
                // Posted on messageHandler, so stopping the loop also drops this pending refresh.
                messageHandler.postDelayed({
                    refreshListdata()
                }, 1000L)
            }

        }
        // The loop only starts after bindEvent() has created the runnable. Every later
        // removeCallbacks/postDelayed with messageRunnable!! depends on this.
        messageHandler.postDelayed(messageRunnable!!, SpConfig.RED_PACKET_TIME)

        // Every error closes the loading dialog; code 420 also clears all pending posts on
        // messageHandler, which stops the loop.
        mVM.errorResult.observe(this) { entity ->
            dismissDialog()
            if (420 == entity.code) {
                messageHandler.removeCallbacksAndMessages(null)
            }
            ErrorResultUtil.errorResultToast(requireActivity() as BaseMVVMActivity<*, *>, entity)
        }

        // Result of postAdreWardsReceive after a watched video: shows the reward dialog from
        // MainActivity, which assumes the host is MainActivity.
        mVM.postAdWardsReceiveResult.observe(this) { receiveEntity ->
            dismissDialog()
            com.example.advertisinglibrary.util.LogUtils.e("得到的奖励：$receiveEntity")
            (requireActivity() as MainActivity).showResultDialog(receiveEntity)
            // 刷新金币
            LiveEventBus.get<Any>("RenewalUserInfo").post("222")
        }

        // Success of the reward request started by a tap: clears the stored ad list, zeroes the
        // tapped packet's time, redraws it, restarts the loop, then opens the dialog.
        mVM.postAdreWardsResult.observe(this) {
            dismissDialog()
            SharePreferencesUtil.getInstance().clearAdBeanList()

            // 清空数据
            redPacketBean?.let { bean ->
                bean.sendMessageTime = 0L
            }
            msgAdapter?.updateMessage(redPacketBean)
            refreshListdata()

            // goldMoney is set before postShowOpenDialog builds the dialog.
            RewardsConfig.goldMoney = it.coins
            // postShowOpenDialog immediately clears the loop that refreshListdata just restarted,
            // so the loop stays paused while the dialog is open.
            postShowOpenDialog(positionIndex)

        }


        // Fired both by the server response and by the manual re-emits of the cached user
        // elsewhere in this class.
        mVM.postLoginResult.observe(this) { user ->
            com.example.advertisinglibrary.util.LogUtils.e("postAuthUserInfo2", TimeUtil.getTime())
            dismissDialog()
            com.example.advertisinglibrary.util.LogUtils.e("红包页，请求用户信息回调 $user")
            //保存用户信息
            SharePreferencesUtil.getInstance().userBean?.let { bean ->
                bean.user = user
                SharePreferencesUtil.getInstance().putUserBean(bean)
            }
            //显示我的金币
            SharePreferencesUtil.getInstance().userBean?.user?.let {
                mVDB.txtTopMoney.text = VibratorUtil.conversionText(it.withdrawable_coins)
            }
            refreshListdata()

            //没有上级时绑定上级
            if (user.parent_uuid.isNullOrEmpty()) {
                // Only users without a parent uuid trigger a bind, so repeated emissions after
                // binding do not bind again.
                postGroupBind()
            }

        }

        // Pushes the cached user into the LiveData so the observer above fills the balance and
        // list at once. Nothing is pushed when no user is stored.
        SharePreferencesUtil.getInstance().userBean?.user?.let { mVM.postLoginResult.value = it }
    }


    /**
     * Reads the stored pid and sends a bind request only when it is present.
     */
    fun postGroupBind() {
        val puid = SharePreferencesUtil.getInstance().getString("pid")
        if (puid.isNullOrEmpty()) {
            com.example.advertisinglibrary.util.LogUtils.e("获取得到的pid == null")
            return
        }
        com.example.advertisinglibrary.util.LogUtils.e("获取得到的pid == $puid")
        mVM.postGroupBind(puid)
    }

    /**
     * Removing before posting keeps at most one pending copy of messageRunnable, so repeated calls
     * reset the delay instead of doubling the message rate.
     */
    fun refreshListdata() {
        mVDB.rvRedPacket.scrollToPosition(msgAdapter!!.itemCount - 1)
        messageHandler.removeCallbacks(messageRunnable!!)
        messageHandler.postDelayed(messageRunnable!!, SpConfig.RED_PACKET_TIME)
    }


    /**
     * The adapter is created only once; later view rebuilds attach the same adapter and list to
     * the new RecyclerView.
     */
    private fun initRecyclerView() {
        if (msgAdapter == null) {
            msgAdapter =
                MessageAdapter(requireActivity(), itemBeans, object : MessageAdapter.onItemClickListener {
                    override fun onItemCallBack(position: Int) {
                        // The tap zeroes the item's time, redraws it and remembers the bean and
                        // index for the observers that follow.
                        positionIndex = position
                        itemBeans[position].sendMessageTime = 0L
                        msgAdapter!!.notifyItemChanged(position)
                        redPacketBean = itemBeans[position]
                        // The loading dialog opened here is closed by the postAdreWardsResult or
                        // errorResult observer.
                        showDialog()
                        lifecycleScope.launch(Dispatchers.Main) {
                            withContext(Dispatchers.IO) {
                                // The two nested callbacks produce the token; the headers are set
                                // only for a non-empty token, and the reward request is always
                                // sent on the main thread.
                                GeeTestUtil.getGeeToken(requireActivity()) { token, time ->
                                    GeeTestUtil.getRespondedGeeToken(requireActivity()) { geeToken, keyTime ->
                                        lifecycleScope.launch {
                                            withContext(Dispatchers.Main) {
                                                if (geeToken.isNotEmpty()) {
                                                    HttpRequest.addDefaultHeader("W-RTK", geeToken)
                                                    HttpRequest.addDefaultHeader("W-RGT", keyTime)
                                                }
                                                mVM.postAdreWards()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })

        }
        // A new LayoutManager is assigned on each view creation because the RecyclerView instance
        // is new.
        mVDB.rvRedPacket.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        mVDB.rvRedPacket.adapter = msgAdapter
    }

    /**
     * Visibility changes pause or resume the loop for pager-style hosts.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint can be called before the view exists. Waiting for the first onResume
        // means messageRunnable and the adapter are already set.
        if (!isInitFragment) {
            return
        }
        com.example.advertisinglibrary.util.LogUtils.e("setUserVisibleHint  是否可见： $isVisibleToUser")
        if (isVisibleToUser) {
            msgAdapter?.notifyDataSetChanged()
            refreshListdata()
            // Re-emits the cached user so the balance is redrawn when the page becomes visible.
            SharePreferencesUtil.getInstance().userBean?.user?.let { mVM.postLoginResult.value = it }
        } else {
            // Clears everything on messageHandler, including the pending loop and any delayed
            // refresh.
            messageHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before the rescheduling so that later visibility calls are handled.
        isInitFragment = true

        // Restarts the loop after onStop cleared it; removing first avoids a second pending copy.
        messageHandler.removeCallbacks(messageRunnable!!)
        messageHandler.postDelayed(messageRunnable!!, SpConfig.RED_PACKET_TIME)
    }

    override fun onStop() {
        super.onStop()
        // Stops the loop while the fragment is not visible; onResume restarts it.
        messageHandler.removeCallbacksAndMessages(null)
    }


    /**
     * 打开红包弹窗
     */
    fun postShowOpenDialog(position: Int) {
        // position must be a valid index into itemBeans; it comes from the tap stored in
        // positionIndex.
        openDialog = OpenRedPacketDialog(requireActivity(), itemBeans[position],
            object : OpenRedPacketDialog.onItemClickListener {
                override fun openItemClickListener() {
                    // Opening the packet leads to the rewarded video; the claim happens only in
                    // its onReward.
                    showLoadRewardVideo()
                }

                // Closing restarts the paused loop, shows an interstitial and stores the close
                // time in epoch seconds.
                override fun closeCallBack() {
                    // 刷新数据
                    refreshListdata()
                    AdMobManager.getInstance()
                        .showLoadInteraction(
                            requireActivity(),
                            "红包页插屏",
                        )

                    val time = System.currentTimeMillis() / 1000
                    SharePreferencesUtil.getInstance().putLong(
                        "main_open_ad_time",
                        time
                    )
                }
            })
        // The loop is paused while the dialog is open; closeCallBack or a failed video restarts
        // it.
        messageHandler.removeCallbacksAndMessages(null)
        openDialog?.showDialog()

    }

    /**
     * Turns the lock-screen flag off for the video; onClose and onFail turn it back on.
     */
    fun showLoadRewardVideo() {

        com.example.advertisinglibrary.util.LogUtils.e("红包弹窗 -- 打开激励视频")
        // 看广告期间关闭锁屏
        SharePreferencesUtil.getInstance().putBoolean(
            "app_lock_screen",
            false
        )

        // Cleared before each attempt so only a reward from this video sets it.
        isFragmentReceiveReward = false
        if (!isAdded || isDetached) {
            return
        }
        // When ads are not yet initialized, the video is loaded from the init success callback
        // instead.
        if (AdvertisementManager.isInit) {
            com.example.advertisinglibrary.util.LogUtils.e("广告已经初始化，直接加载激励视频")
            loadRewardVideo()
        } else {
            com.example.advertisinglibrary.util.LogUtils.e("广告未初始化，开始初始化广告")

            ToastUtils.show("广告未初始化，开始初始化广告, 请稍等...")
            AdMobManager.getInstance().initAd(
                requireActivity(),
                AdLibApplication.instance, object : TTAdSdk.Callback {
                    override fun success() {
                        BurialPointUtil.initAdEvent("show")
                        LogUtils.e("SplashTag", "SplashActivity 初始化广告加载：成功！！！！")
                        AdvertisementManager.isInit = true
                        loadRewardVideo()
                    }

                    // On init failure only a toast and an event are sent; no video loads and the
                    // loop is not restarted here.
                    override fun fail(code: Int, msg: String?) {
                        LogUtils.e("SplashTag", "SplashActivity 初始化广告加载失败：${msg}")
                        msg?.let { ToastUtils.show(it) }
                        BurialPointUtil.initAdEvent("fail")
                    }

                })
        }
    }

    /**
     * The callbacks decide the rest of the flow: onReward claims, onClose and onFail restore the
     * lock flag.
     */
    private fun loadRewardVideo() {
        AdMobManager.getInstance()
            .loadRewardVideoAd(requireActivity(), object : RewardCallBack {
                override fun onReward(ecpm: Int) {
                    // Set before the claim request, which the postAdWardsReceiveResult observer
                    // finishes.
                    isFragmentReceiveReward = true
                    showDialog()
                    //发红包奖励
                    VolcanoManager.getInstance().reportMessage("获利行为")
                    mVM.postAdreWardsReceive()
                    com.example.advertisinglibrary.util.LogUtils.e("加载激励视频 onRewardVerify： " + "值：" + ecpm)
                    // Credits gold based on this video's ecpm on top of the server claim.
                    RewardsUtil.addGoldNumber(
                        ecpm,
                        RewardsConfig.adStimulate,
                        "红包页激励视频",
                    )

                    // Passes activity, which may be null, rather than requireActivity.
                    AdMobManager.getInstance()
                        .showLoadInteraction(
                            activity,
                            "主界面插屏",
                        )
                }

                override fun onClose() {
                    BurialPointUtil.playJlspAdEvent("show")
                    com.example.advertisinglibrary.util.LogUtils.e("激励视频  onClose()")
                    // 恢复锁屏
                    SharePreferencesUtil.getInstance().putBoolean(
                        "app_lock_screen",
                        true
                    )
                }

                // Failure restores the lock flag and restarts the loop, which the open dialog had
                // paused.
                override fun onFail(msg: String?) {
                    msg?.let { ToastUtils.show(it) }
                    BurialPointUtil.playJlspAdEvent("fail")
                    // 恢复锁屏
                    SharePreferencesUtil.getInstance().putBoolean(
                        "app_lock_screen",
                        true
                    )
                    refreshListdata()
                }

                override fun onExposure() {}
            })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops all pending posts so none touch the destroyed view through mVDB.
        messageHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interstitial ad only when the fragment itself is destroyed, not on view
        // rebuilds.
        AdMobManager.getInstance().releaseInterstitialFullAd()
    }

    companion object {
        /**
         * Creates an empty instance; no arguments are passed in.
         */
        fun newInstance(): RedPacketFragment {
            return RedPacketFragment()
        }
    }
}
