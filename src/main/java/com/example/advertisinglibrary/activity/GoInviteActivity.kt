/*
 * Shows an invite screen for a share link passed in through goToInvite. The link is encoded once
 * as a QR bitmap and placed in three banner entries. The user can share the banner's first child
 * view as an image, save it to the gallery after a storage permission check, or copy the raw link.
 * initView must store a non-empty link and build bitmapQR before initBanner runs, because every
 * entry reuses that one bitmap. Saving goes through postPermissions and then clickItemView, so the
 * image is only captured once storage access is fully granted.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.InviteBannerAdapter
import com.example.advertisinglibrary.bean.InviteBannerBean
import com.example.advertisinglibrary.databinding.ActivityGoInviteBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AppUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.MediaUtil
import com.example.advertisinglibrary.util.QRCodeUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.wxapi.WechatHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

public class GoInviteActivity : BaseMVVMActivity<ActivityGoInviteBinding, HttpViewModel>(), View.OnClickListener {
    /**
     * Single QR image shared by all three banner entries; stays null if initView returns early on
     * an empty link.
     */
    var bitmapQR: Bitmap? = null
    private var shareLink = ""
    private val mBannerList = ArrayList<InviteBannerBean>()
    var bannerAdapter: InviteBannerAdapter? = null
    var bannerIndex = 0

    override fun getLayoutId(): Int? {
        return R.layout.activity_go_invite
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        // Reads the extra written by goToInvite under the same "link" key; a missing extra becomes
        // the empty string, so the next check covers both cases.
        intent.getStringExtra("link").also { shareLink = it ?: "" }
        // With no link there is nothing to encode, so the screen closes and returns before the QR
        // bitmap or banner is built.
        if (shareLink.isEmpty()) {
            ToastUtils.show("推广失败")
            onBackPressed()
            return
        }
        // Encodes the link into a 200 by 200 pixel bitmap, drawn black on white.
        bitmapQR = QRCodeUtil.createQRCodeBitmap(shareLink, 200, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        initBanner()
    }

    private fun initBanner() {
        // The entries get ids 0, 1 and 2 but all carry the same bitmap.
        mBannerList.add(InviteBannerBean(0, bitmapQR))
        mBannerList.add(InviteBannerBean(1, bitmapQR))
        mBannerList.add(InviteBannerBean(2, bitmapQR))
        bannerAdapter = InviteBannerAdapter(this, mBannerList)
        mVDB.banner
            .setAdapter(bannerAdapter)
            .setIndicator(mVDB.reIndicator, false)
            .isAutoLoop(false)
            .setCurrentItem(mBannerList.size * 500)
            .setOnBannerListener { data, position ->
                bannerIndex = (data as InviteBannerBean).id
                LogUtils.e("baner滑动： bannerIndex == $bannerIndex")
            }
        val viewTreeObserver = mVDB.banner.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            }
        })
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tv_share_wx) {
            //分享图片
            val bannerBitmap = getBannerBitmap()
            if (bannerBitmap == null) {
                ToastUtils.show("分享失败")
                return
            }
            WechatHelper.getInstance(application, LibraryConfig.WX_APP_ID).shareImage(bannerBitmap, 0)
        } else if (view.id == R.id.tv_share_pyq) {
            val bannerBitmap = getBannerBitmap()
            if (bannerBitmap == null) {
                ToastUtils.show("分享失败")
                return
            }
            // Same share path as tv_share_wx, except the second argument is 1 instead of 0.
            WechatHelper.getInstance(application, LibraryConfig.WX_APP_ID).shareImage(bannerBitmap, 1)
        } else if (view.id == R.id.tv_down) {
            //保存到相册
            postPermissions(view)
        } else if (view.id == R.id.tv_copy_link) {
            AppUtil.copyClipboard(this@GoInviteActivity, shareLink)
            ToastUtils.show("复制成功")
        } else if (view.id == R.id.tv_close) {
            onBackPressed()
        }
    }

    /**
     * Captures the banner's first child view as a bitmap via MediaUtil; every caller treats null
     * as failure, shows a toast and stops.
     */
    fun getBannerBitmap(): Bitmap? {
        val childAt = mVDB.banner.getChildAt(0)
        return MediaUtil.getViewBitmap(childAt)
    }

    //权限判断
    private fun postPermissions(view: View) {
        // Asks for the storage permission group before saving; the clicked view is passed through
        // so the save happens only in the granted callback.
        XXPermissions.with(this)
            // 申请多个权限
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    //权限申请成功
                    if (all) {
                        // Continues only when every requested permission was granted; a partial
                        // grant does nothing and shows no message.
                        clickItemView(view)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true for a permanent denial, so the user is sent to the app's
                    // system permission page instead of being asked again.
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予存储权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@GoInviteActivity, permissions)
                    } else {
                        ToastUtils.show("获取存储权限失败")
                    }
                }
            })
    }

    /**
     * Saves the banner image after permission is granted; the id is checked again, so any view
     * other than tv_down is ignored.
     */
    fun clickItemView(view: View) {
        if (view.id == R.id.tv_down) {
            //保存图片
            val bitmap = getBannerBitmap()
            if (bitmap == null) {
                ToastUtils.show("保存失败")
                return
            }
            MediaUtil.savePuzzleBitmap(this, bitmap, "dhfj") { success, message ->
                if (success) {
                    // The bitmap is recycled only after a successful save; on failure it is left
                    // untouched.
                    bitmap.recycle()
                    ToastUtils.show("已成功保存到相册")
                } else {
                    ToastUtils.show("保存失败，请重试")
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen with the link stored under the "link" extra, which initView reads.
         */
        fun goToInvite(activity: Activity, shareLink: String) {
            val intent = Intent(activity, GoInviteActivity::class.java)
            intent.putExtra("link", shareLink)
            activity.startActivity(intent)
        }
    }
}
