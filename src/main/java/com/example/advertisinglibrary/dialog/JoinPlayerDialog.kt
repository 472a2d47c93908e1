/*
 * Shows a QR code of content with the app logo embedded, plus a feed ad, and lets the caller save
 * the QR image. Glide decodes the logo asynchronously, and bitmapQR is built and shown only once
 * the logo is ready, so the QR appears after the dialog does. The ad is requested on every
 * onCreate; its outcome is logged and, on success, turned into a gold reward.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.admob.AdCallback
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.util.QRCodeUtil
import com.example.advertisinglibrary.util.RewardsUtil

/**
 * 获取二维码的邀请码
 */
class JoinPlayerDialog(
    var dialogContext: Activity,
    var content: String,
    var click: onItemClickListener
) : Dialog(dialogContext), View.OnClickListener {
    /**
     * Stays null until the logo load finishes, so a save tap before then hands null to
     * saveItemClick.
     */
    var bitmapQR: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_join_play)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {
        //设置默认的logo
        Glide.with(dialogContext).asBitmap().load(R.mipmap.logo).into(object : CustomTarget<Bitmap>() {

            // Runs on the main thread once the logo bitmap is decoded; it builds the QR and loads
            // it into img_qr with a second Glide request.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                //生成带有logo的二维码
                bitmapQR = QRCodeUtil.createQRCodeWithLogo(content, resource)
                val imgQr = findViewById<ImageView>(R.id.img_qr)
                Glide.with(dialogContext).load(bitmapQR).into(imgQr)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_save_image).setOnClickListener(this)

        //流水广告
        val flAd: FrameLayout = findViewById(R.id.fl_ad)
        // The ad fills fl_ad; the two callbacks only report the result and do not touch the
        // dialog's views.
        AdMobManager.getInstance().loadFeedAd(dialogContext, 300, 169, flAd, object : AdCallback {
            override fun onFail(msg: String?) {
                BurialPointUtil.flowAdEvent("fail")
            }

            override fun onSuccess(ecpm: Int) {
                BurialPointUtil.flowAdEvent("show")
                //添加流水金币
                RewardsUtil.addGoldNumber(ecpm, RewardsConfig.adStream, "邀请弹窗信息流")
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Close and save both dismiss, and only save calls back.
            R.id.img_close -> {
                dismiss()
            }
            R.id.txt_save_image -> {
                dismiss()
                //保存二维码
                click.saveItemClick(bitmapQR)
            }
        }
    }

    interface onItemClickListener {
        fun saveItemClick(bitmap: Bitmap?)
    }
}
