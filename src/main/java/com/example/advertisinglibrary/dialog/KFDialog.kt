/*
 * Shows a dialog with a QR image and a feed ad slot. The QR is built from `content` with the app
 * logo embedded. initView, called from onCreate, starts an asynchronous Glide load of the logo.
 * When the logo arrives, the QR bitmap is built, kept in bitmapQR and displayed. The close and
 * save controls both dismiss the dialog. Save also hands bitmapQR to the caller's
 * onItemClickListener, so the caller gets null if save is tapped before the logo load has
 * finished.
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
 * 客服二维码
 *
 */
class KFDialog(var dialogContext: Activity, var content: String, var click: onItemClickListener) :
    Dialog(dialogContext),
    View.OnClickListener {

    var bitmapQR: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_kf)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {

         // The logo is loaded as a Bitmap into a CustomTarget rather than into a view, because it
         // is an input to QRCodeUtil.createQRCodeWithLogo and is never shown on its own.
         Glide.with(dialogContext)
             .asBitmap()
             .load(R.mipmap.logo)
             .into(object : CustomTarget<Bitmap>(){
                 override fun onResourceReady(
                     resource: Bitmap,
                     transition: Transition<in Bitmap>?
                 ) {
                     bitmapQR = QRCodeUtil.createQRCodeWithLogo(content,resource)
                     val view = findViewById<ImageView>(R.id.img_qr)

                     // This runs in the Glide callback, after initView has returned, and shows the
                     // finished QR bitmap in img_qr.
                     Glide.with(dialogContext)
                         .load(bitmapQR)
                         .into(view)
                 }

                 override fun onLoadCleared(placeholder: Drawable?) {
                 }

             })

        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_save_image).setOnClickListener(this)

        //信息流广告
        val fl = findViewById<FrameLayout>(R.id.fl_ad)

        // Requests a 300 by 169 feed ad into fl_ad and records each outcome through
        // BurialPointUtil.flowAdEvent. On success, the reported ecpm is passed to
        // RewardsUtil.addGoldNumber along with RewardsConfig.adStream and this dialog's label.
        AdMobManager.getInstance().loadFeedAd(dialogContext, 300, 169, fl, object : AdCallback{
            override fun onFail(msg: String) {
                BurialPointUtil.flowAdEvent("fail")
            }

            override fun onSuccess(ecpm: Int) {
                BurialPointUtil.flowAdEvent("show")
                RewardsUtil.addGoldNumber(ecpm , RewardsConfig.adStream, "客服弹窗信息流")
            }

        })

    }

    interface onItemClickListener {
        fun saveItemClick(bitmap: Bitmap?)
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.img_close -> dismiss()
            R.id.txt_save_image -> {
                // The dialog is dismissed first, and then the caller receives bitmapQR, which may
                // still be null.
                dismiss()
                click.saveItemClick(bitmapQR)
            }
        }
    }
}
