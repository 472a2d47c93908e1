/*
 * Renders content as a QR code in a cancelable dialog and offers share and save actions through
 * onItemClickListener. The QR bitmap is built in initView during onCreate and kept in bitmapQR.
 * Saving captures the con_layout_bg layout as an image instead of passing that bitmap.
 */
package com.example.advertisinglibrary.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.util.MediaUtil
import com.example.advertisinglibrary.util.QRCodeUtil

/**
 * 邀请二维码弹窗
 */
class GoInviteDialog(
    var dialogContext: Context,
    var content: String,
    var click: onItemClickListener
) : Dialog(dialogContext), View.OnClickListener {
    /**
     * Null until initView runs, and stays null if QRCodeUtil returns nothing.
     */
    var bitmapQR: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_go_invite)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {
        bitmapQR = QRCodeUtil.createQRCodeBitmap(content, 200, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        // On a null QR bitmap, img_qr keeps whatever the layout gives it.
        if (bitmapQR != null) {
            val imgQr = findViewById<ImageView>(R.id.img_qr)
            Glide.with(dialogContext).load(bitmapQR).into(imgQr)
        }

        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_share -> {
                dismiss()
                click.shareItemClick()
            }
            R.id.tv_save -> {
                dismiss()
                val layout = findViewById<ConstraintLayout>(R.id.con_layout_bg);
                // Both actions dismiss before calling back; the save path passes the captured
                // layout bitmap, which the listener must accept as possibly null.
                click.saveItemClick(MediaUtil.getViewBitmap(layout))
            }
        }
    }

    interface onItemClickListener {
        fun shareItemClick()
        fun saveItemClick(bitmap: Bitmap?)
    }
}
