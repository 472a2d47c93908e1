/*
 * Shows a red-packet dialog with the sender's avatar and name, a greeting, a gold amount and a
 * feed ad. The close button stays hidden while a six-second countdown runs. When the countdown
 * finishes, the close button replaces the countdown text. Callers construct the dialog and then
 * call showDialog. That call shows the window, so onCreate binds the views before the amount is
 * written. The open button and the close button each dismiss the dialog and then report through
 * the matching onItemClickListener method.
 */
package com.example.advertisinglibrary.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.admob.AdCallback
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.bean.RedPacketMessageBean
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.util.ClickGuard
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil

/**
 * 红包弹窗
 */
class OpenRedPacketDialog(
    var dialogContext: Activity,
    var bean: RedPacketMessageBean,
    var click: onItemClickListener
) : Dialog(dialogContext), View.OnClickListener {

    /**
     * Filled in onCreate and shown only by the countdown timer's onFinish; until then it stays
     * GONE.
     */
    var imgClose: ImageView? = null     //关闭窗口
    var tvMoney: TextView? = null       //金额
    /**
     * Shows the seconds left, and is hidden once the timer finishes.
     */
    var tvCount: TextView? = null       //计时
    var frameLayoutAd: FrameLayout? = null  //广告

    /**
     * Taps outside are ignored, but the back key still cancels, and it does so without calling
     * either listener method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_red_packet)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        imgClose = findViewById(R.id.img_close)
        imgClose?.setOnClickListener(this)

        val tvOpen: TextView = findViewById(R.id.tv_open)
        // ClickGuard wraps the open button. The dialog is dismissed before openItemClickListener
        // runs, so the callback can open other UI on top.
        ClickGuard.click(tvOpen) {
            LogUtils.e("红包弹窗 -- 领取奖励")
            dismiss()
            click.openItemClickListener()
        }
        val imgIcon: ImageView = findViewById(R.id.img_icon)
        Glide.with(dialogContext).load(bean.avatar)
            .into(imgIcon)

        val tvUser: TextView = findViewById(R.id.tv_user)
        tvUser.text = bean.userName + "发出的红包"
        val tvGreeting: TextView = findViewById(R.id.tv_greeting)
        tvGreeting.text = "恭喜发财，财源广进"
        tvMoney = findViewById(R.id.tv_money)

        tvCount = findViewById(R.id.tv_count)
        frameLayoutAd = findViewById(R.id.fl_ad)

        // Starts from a fixed "3" until the timer's first onTick overwrites it with the real
        // remaining seconds.
        tvCount?.visibility = View.VISIBLE
        imgClose?.visibility = View.GONE
        tvCount?.text = 3.toString()
        // This works inside onCreate because countDownTimer is a property initializer, which
        // already ran at construction even though it is declared further down.
        countDownTimer.start()

        // Loads a 300 by 169 feed ad into fl_ad. A successful load logs a "show" event and credits
        // gold from the ad's ecpm under this dialog's label; a failure only logs "fail".
        AdMobManager.getInstance().loadFeedAd(
            dialogContext,
            300,
            169,
            frameLayoutAd,
            object : AdCallback {
                override fun onSuccess(ecpm: Int) {
                    BurialPointUtil.flowAdEvent("show")
                    RewardsUtil.addGoldNumber(
                        ecpm,
                        RewardsConfig.adStream,
                        "红包页红包弹窗信息流"
                    )
                }

                override fun onFail(msg: String) {
                    BurialPointUtil.flowAdEvent("fail")
                }
            }
        )
    }

    /*倒计时结束后显示关闭按钮*/
    private val countDownTimer = object : CountDownTimer((1000 * 6).toLong(), 1000) {
        // Integer division truncates, so 5999 ms remaining shows as 5.
        override fun onTick(millisUntilFinished: Long) {
            val second = millisUntilFinished / 1000
            tvCount?.text = second.toString()
        }

        override fun onFinish() {
            tvCount?.visibility = View.GONE
            imgClose?.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the capped gold amount into tvMoney as large digits followed by a smaller "金币"
     * suffix.
     */
    @SuppressLint("SetTextI18n")
    fun showDialog() {
        // show() must come first, because on the first call it runs onCreate, which inflates the
        // layout that findViewById needs.
        show()
        if (tvMoney == null) {
            tvMoney = findViewById(R.id.tv_money)
        }
        val maxRedpackAmount =
            SharePreferencesUtil.getInstance().getSettingEntity().max_redpack_amount
        // Clamps the shared RewardsConfig.goldMoney itself, not a local copy, so the capped value
        // is what other readers see afterwards.
        if (RewardsConfig.goldMoney > maxRedpackAmount) {
            RewardsConfig.goldMoney = maxRedpackAmount
        }
        LogUtils.e("当前金币数量：" + RewardsConfig.goldMoney + "   maxRedpackAmount == " + maxRedpackAmount)
        // With goldMoney 120 the text is "120金币": characters 0 to 3 get 35dp and characters 3 to 5
        // get 15dp.
        val builder = SpannableString(RewardsConfig.goldMoney.toString() + "金币")
        val span1 = AbsoluteSizeSpan(35, true)
        builder.setSpan(
            span1,
            0,
            RewardsConfig.goldMoney.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val span2 = AbsoluteSizeSpan(15, true)
        builder.setSpan(
            span2,
            RewardsConfig.goldMoney.toString().length,
            builder.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        tvMoney?.text = builder
    }

    /**
     * Any click dismisses the dialog, but only the close icon also fires closeCallBack.
     */
    override fun onClick(view: View) {
        dismiss()
        when (view.id) {
            R.id.img_close -> click.closeCallBack()
        }
    }

    interface onItemClickListener {
        fun openItemClickListener()
        fun closeCallBack()
    }
}
