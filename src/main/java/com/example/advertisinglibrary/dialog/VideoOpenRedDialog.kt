/*
 * Shows a red-packet prompt with a close icon, an open button and the coin amount, drawing the
 * number large and the unit small. Either button dismisses the dialog and then reports to the
 * listener: close calls closeCallBack and open calls openItemClickListener. Outside touches do not
 * close it, but the back key can, and that path cancels the dialog without calling either listener
 * method.
 */
package com.example.advertisinglibrary.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.advertisinglibrary.R

/**
 *    <p>描    述：开启红包Dialog
 */
class VideoOpenRedDialog(
    var dialogContext: Context, var money: Int,
    var click: onItemClickListener
) : Dialog(dialogContext), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_open_red)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {
        val imgClose = findViewById<ImageView>(R.id.img_close)
        imgClose.setOnClickListener(this)
        val tvOpen = findViewById<TextView>(R.id.tv_open)
        tvOpen.setOnClickListener(this)
        // Example: money = 100 gives "100 金币". The number and its space ("100 ") use 35dip and
        // "金币" uses 15dip, whatever the number's length.
        val txt = "$money 金币"
        // end is the index where the two-character unit "金币" begins. The first span covers the
        // number and its space, and the second covers the unit.
        val end = txt.length - 2
        val spannableString = SpannableString(txt)
        //数字部分的字体大小为35，true表示前面的字体大小单位为dip
        spannableString.setSpan(AbsoluteSizeSpan(35, true), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        //其余字符的字体大小为15
        spannableString.setSpan(AbsoluteSizeSpan(15, true), end, txt.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val tvMoney = findViewById<TextView>(R.id.tv_money)
        tvMoney.text = spannableString
    }

    /**
     * dismiss runs first, so the listener method is called after the dialog has already been asked
     * to close. Clicks on any other view only dismiss.
     */
    override fun onClick(view: View) {
        dismiss()
        when (view.id) {
            R.id.img_close -> {
                //关闭
                click.closeCallBack()
            }
            R.id.tv_open -> {
                //开启红包
                click.openItemClickListener()
            }
        }
    }

    interface onItemClickListener {
        fun closeCallBack()
        fun openItemClickListener()
    }
}
