/*
 * Shows a recruitment QR code built from a JSON string passed in the launching intent, and lets
 * the user open a dialog that can save a recruitment image to the gallery. The companion launcher
 * puts the string under the same key that initView reads, so callers should use
 * startRecruitmentActivity. initView fills recruitmentJson and bitmapQR once, and the click
 * handler reuses recruitmentJson for the dialog.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityRegimentalRecruitmentBinding
import com.example.advertisinglibrary.dialog.RegimentalRecruitmentDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.MediaUtil
import com.example.advertisinglibrary.util.QRCodeUtil
import com.example.advertisinglibrary.util.ToastUtils

/**
 * 团队招募二维码页面
 */
class RegimentalRecruitmentActivity : BaseKtActivity<ActivityRegimentalRecruitmentBinding, InviteFriendsViewModel>(),
    View.OnClickListener {

    /**
     * Filled once in initView from the intent extra, then passed to every dialog this screen
     * creates.
     */
    var recruitmentJson = ""
    var bitmapQR : Bitmap? = null
    /**
     * Holds only the latest dialog, so a new click can close the previous one before making
     * another.
     */
    var recruitmentDialog: RegimentalRecruitmentDialog? = null

    override fun getLayoutId(): Int? {
        return R.layout.activity_regimental_recruitment
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)

        recruitmentJson = intent.getStringExtra("recruitment_json") ?: ""
        // A missing extra becomes an empty string here, so both null and empty content close the
        // screen.
        if (recruitmentJson.isEmpty()) {
            ToastUtils.show("获取招募二维码失败")
            onBackPressed()
            // Stops setup here so no QR code is built from empty content while the screen closes.
            return
        }

        if (LibraryConfig.isEnableBecomeColonel) {
            mVDB.txtGoHead.visibility = View.VISIBLE
        } else {
            mVDB.txtGoHead.visibility = View.GONE
        }

        // Draws the content as a 100 by 100 black-on-white bitmap, which Glide then shows in ivQr.
        bitmapQR = QRCodeUtil.createQRCodeBitmap(recruitmentJson,100,100,"UTF-8","H","1",Color.BLACK,Color.WHITE)
        Glide.with(this).load(bitmapQR).into(mVDB.ivQr)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_return -> {
                onBackPressed()
            }
            R.id.txt_regimental_recruitment -> {
                // Closes a dialog that is still showing before its reference is replaced.
                if (recruitmentDialog != null && recruitmentDialog?.isShowing == true) {
                    recruitmentDialog?.dismiss()
                }

                recruitmentDialog = RegimentalRecruitmentDialog(this, recruitmentJson,
                    object : RegimentalRecruitmentDialog.onItemClickListener {
                        override fun saveItemClick(bitmap: Bitmap?) {
                            // run's block returns Unit, never null, so the elvis toast fires only
                            // when the dialog passes a null bitmap.
                            bitmap?.run {
                                MediaUtil.savePuzzleBitmap(this@RegimentalRecruitmentActivity, this, "dhfj") { success, _ ->
                                    if (success) {
                                        // The bitmap is recycled only after a successful save, so
                                        // it must not be drawn again afterwards.
                                        recycle()
                                        ToastUtils.show("已成功保存到相册")
                                    } else {
                                        ToastUtils.show("保存失败，请重试")
                                    }
                                }
                            } ?: ToastUtils.show("保存失败")
                        }
                    })
                recruitmentDialog?.show()
            }
            R.id.txt_go_head -> {
                startActivity(GoHeadActivity::class.java)
            }
        }
    }

    companion object {
        /**
         * 跳转到招募二维码页面
         *
         * @param activity 当前上下文
         * @param recruitmentJson 招募二维码内容
         */
        fun startRecruitmentActivity(activity: Activity, recruitmentJson: String) {
            // The extra key must match the one read in initView.
            val intent = Intent(activity, RegimentalRecruitmentActivity::class.java)
            intent.putExtra("recruitment_json", recruitmentJson)
            activity.startActivity(intent)
        }
    }
}
