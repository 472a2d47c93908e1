/*
 * Shows the icon, title and remark of an app item passed in as JSON, downloads its package, and
 * starts the system installer when the download ends. The starter in the companion object puts the
 * JSON and a splash flag into the Intent, and initView reads them back, fills the views and starts
 * the download through DownloadManager. Progress does not come back through a callback:
 * DownloadManager posts DownloadInfo events, which update receives on the main thread. The
 * activity registers with EventBus in initView and unregisters in onDestroy. Cancelling needs the
 * last DownloadInfo that update stored.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.ActivityDownBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.util.getDefaultGson
import com.example.advertisinglibrary.widget.colorfulprogressbar.DisplayDownUtil
import com.yang.http.down.DownloadInfo
import com.yang.http.down.DownloadManager
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述: 下载传入条目的安装包，下载完成后启动安装
 */
class DownActivity : BaseKtActivity<ActivityDownBinding, HttpViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int? {
        return R.layout.activity_down
    }
    var isGotoSplash =  false
    companion object {
        /**
         * Passes the item as a JSON string under "home_item_bean", which initView parses back with
         * the default Gson.
         */
        fun startDownActivity(activity: Activity, beanJson: String, goSplash:Boolean = false) {
            val intent = Intent(activity, DownActivity::class.java)
            intent.putExtra("home_item_bean", beanJson)
            intent.putExtra("is_go_to_splash",goSplash)
            activity.startActivity(intent)
        }
    }

    var bean: HomeItemBean? = null
    /**
     * Only set by "download" events in update, so it stays null until the first progress event
     * arrives.
     */
    private var downloadInfo: DownloadInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        // Must be registered before the download starts, or early progress events from
        // DownloadManager would be missed.
        EventBus.getDefault().register(this)
        mVDB.progressDown.height = DisplayDownUtil.dip2px(this, 20f)
        mVDB.progressDown.style = "normal"
        mVDB.progressDown.progressColorRes = R.color.color_ea582a
        mVDB.progressDown.maxProgress = 100
        isGotoSplash = intent.getBooleanExtra("is_go_to_splash",false)

        // A missing extra becomes an empty string, so it takes the same close-with-toast path as
        // an empty one.
        val beanJson = intent.getStringExtra("home_item_bean") ?: ""
        if (beanJson.isEmpty()) {
            ToastUtils.show("下载地址为空")
            onBackPressed()
            // Returning here keeps an empty string from reaching the Gson parse below.
            return
        }
        this.bean = getDefaultGson().fromJson(beanJson, HomeItemBean::class.java)
        if (bean != null && !bean?.down_url.isNullOrEmpty()) {
            // Gives the rest of the block a non-null local copy, so the mutable property needs no
            // further null checks.
            val bean = bean ?: return
            val options = RequestOptions()
            options.placeholder(R.mipmap.logo).fallback(R.mipmap.logo).error(R.mipmap.logo)
            Glide.with(this).load(bean.icon).apply(options).into(mVDB.imgLogo)
            bean.title?.let {
                mVDB.tvTitle.text = it
            }
            bean.remark?.let {
                mVDB.tvRemark.text = it
            }
            // Fire-and-forget: the result arrives only as DownloadInfo events in update.
            DownloadManager.getInstance().download(bean.down_url, SpConfig.DOWN_APK_PATH)
        } else {
            ToastUtils.show("下载地址为空")
            onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(info: DownloadInfo) {
        // Statuses are plain strings, and any status not listed here is ignored.
        if (info.downloadStatus == "download") {
            downloadInfo = info
            // A zero total is shown as 0 so the percentage below never divides by zero.
            if (info.total == 0L) {
                mVDB.progressDown.progress = 0
            } else {
                // Gives a whole percent, rounded down: 512 of 2048 bytes gives 512 * 100 / 2048 =
                // 25.
                val progress = (info.progress * 100 / info.total)
                mVDB.progressDown.progress = progress
            }
        } else if (info.downloadStatus == "over") {
            mVDB.progressDown.progress = 100
            // The file at savePath is what installApk hands to the installer.
            installApk(info.savePath)
        } else if (info.downloadStatus == "pause") {
            LogUtils.e("下载暂停")
        } else if (info.downloadStatus == "cancel") {
            mVDB.progressDown.progress = 0
            LogUtils.e("下载取消")
        } else if (info.downloadStatus == "error") {
            LogUtils.e("下载出错：   ")
            ToastUtils.show("下载失败")
        }
    }

    fun installApk(filePath: String) {
        LogUtils.e("安装路径： path == $filePath")
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(filePath)

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(this, LibraryConfig.APPLICATION_ID + ".fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }

        startActivity(intent)
        // This screen closes once the installer has been launched.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_logo -> {}
            R.id.tv_cancel_download, R.id.image_return -> {
                // Before the first progress event there is no DownloadInfo, so leaving only closes
                // the screen.
                if (downloadInfo != null)
                    DownloadManager.getInstance().cancelDownload(downloadInfo)
                onBackPressed()
            }
        }
    }


}
