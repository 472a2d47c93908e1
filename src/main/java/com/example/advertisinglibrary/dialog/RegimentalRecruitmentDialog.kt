/*
 * Renders the content string as a QR code with the app logo in the middle, above a feed ad. The
 * user can close the dialog or save the code. The logo loads asynchronously as a bitmap through
 * Glide. When it is ready, the QR bitmap is built, kept in bitmapQR and shown in img_qr. The save
 * button dismisses the dialog and passes bitmapQR to the caller.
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
 * 团长招募弹窗
 */
class RegimentalRecruitmentDialog (var dialogContext: Activity, var content:String, var click: RegimentalRecruitmentDialog.onItemClickListener) : Dialog(dialogContext), View.OnClickListener{

    /**
     * Stays null until the logo load completes, so a save tapped before then passes null to
     * saveItemClick.
     */
    var bitmapQR:Bitmap ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_regimental_recruitment)
        // Unlike the red-packet dialogs, a tap outside closes this one.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView(){
        Glide.with(dialogContext)
            .asBitmap()
            .load(R.mipmap.logo)
            .into(object : CustomTarget<Bitmap>() {
                // Left empty because the logo bitmap is passed to QRCodeUtil and not kept in any
                // view.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
                // Runs once the logo bitmap is decoded. The QR image is built only here, because
                // it needs the logo.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bitmapQR = QRCodeUtil.createQRCodeWithLogo(content,resource)
                    val imgQR:ImageView = findViewById(R.id.img_qr)
                    Glide.with(dialogContext)
                        .load(bitmapQR).into(imgQR)
                }
            })
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_save_image).setOnClickListener(this)
        val layout:FrameLayout = findViewById(R.id.fl_ad)
        // Loads a 300 by 169 feed ad into fl_ad. A successful load logs a "show" event and credits
        // gold from the ad's ecpm; a failure only logs "fail".
        AdMobManager.getInstance().loadFeedAd(
            dialogContext,
            300,
            169,
            layout,
            object : AdCallback {
                override fun onSuccess(ecpm: Int) {
                    BurialPointUtil.flowAdEvent("show")
                    RewardsUtil.addGoldNumber(ecpm, RewardsConfig.adStream, "团长招募弹窗信息流")
                }
                override fun onFail(msg: String) {
                    BurialPointUtil.flowAdEvent("fail")
                }
            }
        )
    }

    /**
     * Both buttons close the dialog, but only the save button hands the QR bitmap back through the
     * listener.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_close -> dismiss()
            R.id.txt_save_image -> {
                dismiss()
                click.saveItemClick(bitmapQR)
            }
        }
    }

    interface onItemClickListener {
        fun saveItemClick(bitmap: Bitmap?)
    }
}
