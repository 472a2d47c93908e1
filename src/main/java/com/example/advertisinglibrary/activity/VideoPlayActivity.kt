/*
 * Plays the episodes of one drama in a full-page video player. The page is opened with an
 * AdJkDataEntity serialized to JSON in the "adEntity" extra. initView decodes that extra, creates
 * the player and asks the view model for the drama's details. The details result fills the episode
 * grid and requests a play URL for the first episode. The URL result loads and prepares the
 * player, and the prepared callback starts playback. Player callbacks keep the play state,
 * position and seek bar in step and move on to the next episode when one finishes, while rotation
 * resizes the control area.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.VideoPlayItemAdapter
import com.example.advertisinglibrary.bean.AdDramaDetailEntity.AdDramaDetailBean
import com.example.advertisinglibrary.bean.AdDramaDetailEntity.AdJkDataListBean
import com.example.advertisinglibrary.bean.AdJkDataEntity
import com.example.advertisinglibrary.databinding.ActivityVideoPlayBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.util.DateUtil
import com.example.advertisinglibrary.util.DisplayUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.util.getDefaultGson
import com.example.advertisinglibrary.util.jsonToString

class VideoPlayActivity : BaseMVVMActivity<ActivityVideoPlayBinding, VideoPlayViewModel>(), View.OnClickListener {

    /**
     * Decoded from the launch extra in initView; its programId and objectId key the details
     * request.
     */
    var adJkDataEntity: AdJkDataEntity? = null
    /**
     * Set to true when the configuration turns landscape and to false when it turns portrait.
     */
    private var isHen = false
    /**
     * Total length in milliseconds, read in the prepared callback; the seek bar maps its 0–100
     * progress onto this value.
     */
    private var totalDuration: Long = 0
    /**
     * Latest playback position in milliseconds, taken from CurrentPosition info events.
     */
    private var duration: Long = 0
    /**
     * Position of the playing episode in mVM.adDramaDetailList; it is reset to 0 on new details,
     * set by grid clicks and advanced on completion.
     */
    var pageDetailIndex = 0
    lateinit var playItemAdapter: VideoPlayItemAdapter
    lateinit var aliPlayer: AliPlayer
    /**
     * Last state reported by the player's state listener; videoStartOrPause uses it to choose
     * between pause and start.
     */
    private var currentState = 0
    private var gestureDetector: GestureDetector? = null
    /**
     * Read once in initView; in landscape it becomes the control area's height.
     */
    private var screenWidth = 0


    companion object{
        //页面启动跳转
        fun startVideoPlayActivity(activity: Activity, adJkDataEntity:  AdJkDataEntity) {
            val intent = Intent(activity, VideoPlayActivity::class.java)
            // The entity travels as a JSON string, and initView parses it back with the default
            // Gson.
            intent.putExtra("adEntity", adJkDataEntity.jsonToString())
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_video_play;
    }

    override fun initView(savedInstanceState: Bundle?) {
        restoreStatusBarMode()
        val adDataString = intent.getStringExtra("adEntity") ?: ""
        // A missing or empty extra leaves nothing to play, so the page shows a toast and closes
        // before any player or request is set up.
        if (adDataString.isEmpty()) {
            ToastUtils.show("剧集数据异常。。")
            onBackPressed()
            return
        }
        screenWidth = DisplayUtil.getScreenWidth(this);
        adJkDataEntity = getDefaultGson().fromJson(adDataString, AdJkDataEntity::class.java)
        mVDB.setClickListener(this);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The player is created before the details request, so it already exists when the play-URL
        // result that loads it arrives.
        initAliPlay()

        mVM.postAdDramaDetail(adJkDataEntity!!.programId.toString(), adJkDataEntity!!.objectId.toString())

        //视频播放界面点击
        mVDB.surfaceView.setOnClickListener {
            LogUtils.e("屏幕点击事件 ： mVDB.layoutTop.visibility = ${mVDB.layoutTop.visibility}")
            // A single tap toggles both control bars together; showing them also schedules a hide
            // three seconds later.
            if (mVDB.layoutTop.visibility == View.VISIBLE) {
                mVDB.layoutTop.visibility = View.GONE
                mVDB.layoutBottom.visibility = View.GONE
            } else {
                mVDB.layoutTop.visibility = View.VISIBLE
                mVDB.layoutBottom.visibility = View.VISIBLE
                Handler().postDelayed({
                    mVDB.layoutTop.visibility = View.GONE
                    mVDB.layoutBottom.visibility = View.GONE
                }, 3000)
            }
        }
        // A double tap toggles playback without needing the control bar's play button.
        gestureDetector = GestureDetector(this,object : GestureDetector.SimpleOnGestureListener() {

            override fun onDoubleTap(e: MotionEvent): Boolean {
                videoStartOrPause()
                return true
            }
        })
        mVDB.surfaceView.setOnTouchListener { v, event -> gestureDetector!!.onTouchEvent(event) }
    }

    override fun bindEvent() {
        mVM.errorResult.observe(this) {
            dismissDialog()
        }

        // Each detail response replaces the episode list only when its list is non-empty;
        // otherwise the old list stays in place.
        mVM.postAdDramaDetailResult.observe(this) {
            dismissDialog()

            LogUtils.e("详情数据： $it")

            it.adDramaDetail?.takeIf { data -> data.isNotEmpty() } ?.let {
                mVM.adDramaDetailList = ArrayList<AdDramaDetailBean>()
                mVM.adDramaDetailList.addAll(it)
                if (mVM.adDramaDetailList.size > 0) {
                    // Marks the first episode as selected and resets the index to 0 before the
                    // grid is built, then requests that episode's play URL.
                    mVM.adDramaDetailList[0].setSelect(true)
                    pageDetailIndex = 0
                    initDramaSeries()
                    mVM.postPlayUrlFor("ttjbma4oelr4kih1466r", mVM.adDramaDetailList[0].playContId.toString(), mVM.adDramaDetailList[0].jkProgramId.toString(),mVM.adDramaDetailList[0].jkObjectId.toString())
                }
            }

            // The drama's poster and text fields are filled independently of whether any episodes
            // came back.
            it.adJkDataList?.let {
                initVideoData(it)
            }

        }

        mVM.postPlayUrlForResult.observe(this){
            dismissDialog()
            LogUtils.e("播放地址数据： $it")

            // Only the first returned URL is played. The state, total and position are reset so
            // that the previous episode's values do not drive the seek bar until the new source is
            // prepared.
            if (it?.isEmpty() == false) {
                currentState = 0
                totalDuration = 0
                duration = 0
                val urlSource = UrlSource()
                urlSource.setUri(it[0].playurl)
                aliPlayer!!.setDataSource(urlSource)
                aliPlayer!!.prepare()
                aliPlayer.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
            }
        }

    }

    private fun initVideoData(adBean:  AdJkDataListBean) {
        Glide.with(this).load(adBean.vImageURL).into(mVDB.ivImg)
        mVDB.tvMovieName.text = adBean.name
        mVDB.tvIntroduce.text = adBean.description
        mVDB.tvActor.text = adBean.performer
    }

    private fun initDramaSeries() {
        mVDB.rvDramaSeries.layoutManager = GridLayoutManager(this, 3)
        LogUtils.e("短剧数据 分类回调数据 ： ${mVM.adDramaDetailList}")
        // The adapter is built on the view model's list, so selection flags set on that list show
        // up when setList is called.
        playItemAdapter = VideoPlayItemAdapter(R.layout.layout_movie_count_item, mVM.adDramaDetailList)
        // 给子 View 设置监听器
        playItemAdapter.addChildClickViewIds(R.id.cv_item)
        // 设置子 View 的点击事件
        playItemAdapter.setOnItemChildClickListener { adapter, view, position ->
            pageDetailIndex = position
            LogUtils.e("点击事件：  position == $position")
            // pageDetailIndex is set before this call because updateVideoItem selects the item at
            // that index, not the bean it is given.
            updateVideoItem(mVM.adDramaDetailList[position])
        }
        mVDB.rvDramaSeries.adapter = playItemAdapter;
    }

    /**
     * Requests the bean's play URL and shows the dialog that the URL observer dismisses. It then
     * clears every selection flag, selects only pageDetailIndex and pushes the list back to the
     * adapter to redraw the grid.
     */
    private fun updateVideoItem(bean: AdDramaDetailBean) {
        showDialog()
        mVM.postPlayUrlFor("ttjbma4oelr4kih1466r", bean.playContId.toString(), bean.jkProgramId.toString(),bean.jkObjectId.toString())

        for (index in mVM.adDramaDetailList.indices) {
            mVM.adDramaDetailList[index].setSelect(false)
        }
        mVM.adDramaDetailList[pageDetailIndex].setSelect(true)
        playItemAdapter.setList(mVM.adDramaDetailList)
    }

    override fun onClick(view: View) {
        when (view.id) {

            //返回
            R.id.iv_close -> {
                // In landscape, close first returns to portrait and keeps the page open; only in
                // portrait does it leave the page.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    aliPlayer!!.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
                } else {
                    onBackPressed()
                }
            }

            //全屏
            R.id.img_fullscreen -> {
                LogUtils.e("全屏 ： requestedOrientation = $requestedOrientation")
                // Toggles between landscape and portrait; the layout itself is resized in
                // onConfigurationChanged.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    aliPlayer!!.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    aliPlayer!!.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
                }
                Handler().postDelayed({
                    mVDB.layoutTop.visibility = View.GONE
                    mVDB.layoutBottom.visibility = View.GONE
                }, 3000)
            }

            //播放状态按钮
            R.id.iv_video_start -> {
                LogUtils.e("点击播放按钮  currentState = $currentState")
                videoStartOrPause()
            }
        }
    }

    fun videoStartOrPause() {
        if (aliPlayer === null) {
            return
        }
        // Pauses only when the last reported state is started; any other state, such as paused,
        // prepared or stopped, leads to start.
        if (IPlayer.started == currentState) {
            aliPlayer!!.pause()
        } else {
            aliPlayer!!.start()
        }
    }

    private fun initAliPlay() {
        aliPlayer = AliPlayerFactory.createAliPlayer(this)
        //使用traceId识别用户唯一性
        aliPlayer!!.setTraceId("traceId")
        //将播放器绑定到 surfaceView 的 surface
        mVDB.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {

            // Binds the player to the SurfaceView's surface lifecycle: it is attached when
            // created, told of size changes, and detached when destroyed so that no frames go to a
            // released surface.
            override fun surfaceCreated(holder: SurfaceHolder) {
                aliPlayer!!.setSurface(holder.surface)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                aliPlayer!!.surfaceChanged()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                aliPlayer!!.setSurface(null)
            }
        })

        //设置播放状态改变回调
        aliPlayer!!.setOnStateChangedListener { newState ->
            LogUtils.e("阿里回调 setOnStateChangedListener newState = $newState")
            currentState = newState
            // The play button is selected whenever the player is not in the started state.
            mVDB.ivVideoStart.isSelected = IPlayer.started != newState
        }

        //buffer回调监听
        aliPlayer!!.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                LogUtils.e("阿里回调 onLoadingBegin ，")
                // The loading overlay is shown for the length of each buffering span.
                mVDB.linLoading.visibility = View.VISIBLE
            }

            override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                LogUtils.e("阿里回调 onLoadingProgress percent = $percent ，netSpeed = $netSpeed ")
            }

            override fun onLoadingEnd() {
                LogUtils.e("阿里回调 onLoadingEnd ，")
                mVDB.linLoading.visibility = View.GONE
            }
        });

        aliPlayer!!.setOnCompletionListener {
            LogUtils.e("阿里回调 setOnCompletionListener ，")
            // When an episode finishes, the next one in the list is loaded, unless it was the
            // last; for example with 5 episodes, index 4 stops here.
            aliPlayer?.stop()
            if(pageDetailIndex < mVM.adDramaDetailList.size - 1) {
                pageDetailIndex++;
                updateVideoItem(mVM.adDramaDetailList[pageDetailIndex]);
            }
        }

        //设置错误监听
        aliPlayer!!.setOnErrorListener { errorInfo ->
            val errorCode = errorInfo.code
            val errorMsg = errorInfo.msg
            val errorExtra = errorInfo.extra
            LogUtils.e("视频加载失败： errorCode = $errorCode  errorMsg = $errorMsg  errorExtra = $errorExtra")
            // On error playback stops and the user is asked to retry.
            aliPlayer?.stop()
            ToastUtils.show("视频加载失败，请点击重试")
        }

        //设置播放器加载视频的事件回调监听
        aliPlayer!!.setOnPreparedListener {
            //获取视频总时长
            totalDuration = aliPlayer!!.duration
            mVDB.tvTotal.text = DateUtil.getTimeForMill(totalDuration)
            mVDB.linLoading.visibility = View.GONE
            // Playback starts as soon as a source is prepared, so each new URL plays without a
            // tap.
            aliPlayer!!.start()
            LogUtils.e("阿里回调 setOnPreparedListener ，totalDuration = ${mVDB.tvTotal.text} ")

        }

        //设置信息监听
        aliPlayer!!.setOnInfoListener { infoBean ->
            if (infoBean.code == InfoCode.CurrentPosition) {
                //获取当前进度
                duration = infoBean.extraValue
                mVDB.tvCurrent.text = DateUtil.getTimeForMill(duration)
                // Converts the position to a 0–100 percentage: 30000 ms of 120000 ms gives 25. If
                // both values are 0 the quotient is NaN, which toInt turns into 0.
                mVDB.sbProgress.progress = (duration.toDouble() / totalDuration.toDouble() * 100).toInt()
            }
        }

        //当前进度 SeekBar 监听事件
        mVDB.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtils.e("拖动进度 progress = $progress ，fromUser = $fromUser ")
                if (fromUser) {
                    // Maps progress back to milliseconds: progress 25 of 120000 ms seeks to 30000
                    // ms. Changes made by code, such as the info listener's updates, are ignored
                    // by the fromUser check.
                    val currentDuration = (progress / 100.0 * totalDuration).toLong()
                    aliPlayer!!.seekTo(currentDuration)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val resources: Resources = this.getResources()
        LogUtils.e("点击播放按钮  onConfigurationChanged = " + resources.getConfiguration().orientation)
        // In landscape the window goes fullscreen with immersive sticky flags that hide the status
        // and navigation bars. The control area takes the portrait screen width as its height, and
        // its top padding is cut to 1 dp.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val layoutParams = mVDB.rlControll.layoutParams
            layoutParams.height = screenWidth;
            // Rounds 1 dp to pixels: at density 3.0, 3.5 truncates to 3 px.
            val mMediaFillerHeight = (1 * resources.displayMetrics.density + 0.5f).toInt()
            mVDB.rlControll.setPadding(mVDB.rlControll.paddingLeft, mMediaFillerHeight, mVDB.rlControll.paddingRight, mVDB.rlControll.paddingBottom)
            mVDB.rlControll.requestLayout()
            val decorView: View = this.getWindow().getDecorView()
            val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decorView.systemUiVisibility = uiOptions
            isHen = true
        } else if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the fullscreen and no-limits window flags are cleared and the control
            // area goes back to full width and 250 dp high.
            val attrs: WindowManager.LayoutParams = this.getWindow().getAttributes()
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            this.getWindow().setAttributes(attrs)
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val decorView: View = this.getWindow().getDecorView()
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
            val layoutParams = mVDB.rlControll.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DisplayUtil.dip2px(this, 250f)
            // Rounds 40 dp to pixels for the top padding: at density 2.75, 110.5 truncates to 110
            // px.
            val mMediaFillerHeight = (40 * resources.displayMetrics.density + 0.5f).toInt()
            mVDB.rlControll.setPadding(mVDB.rlControll.paddingLeft, mMediaFillerHeight, mVDB.rlControll.paddingRight, mVDB.rlControll.paddingBottom)
            mVDB.rlControll.requestLayout()
            isHen = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback is paused while the page is not visible.
        aliPlayer!!.pause()

        LogUtils.e("视频播放页面 onStop ")
    }

    override fun onResume() {
        super.onResume()
        // Resuming the page also resumes playback.
        aliPlayer?.start()

        LogUtils.e("视频播放页面 onResume ")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback, clears the last frame and releases the player when the page is destroyed.
        aliPlayer?.stop()
        aliPlayer?.clearScreen()
        aliPlayer?.release()
    }
}
