/*
 * Shows the home-screen red packet dialog with the amount from RewardsConfig.goldMoney, claim and
 * increase-reward buttons, and a feed ad. onCreate wires the views, loads the ad and starts a
 * countdown that keeps the close icon hidden until it finishes. Callers show it through
 * showDialog, which caps goldMoney, picks one of two layouts and writes the amount once show() has
 * created the views. Each button dismisses the dialog and calls one of the three
 * onItemClickListener methods.
 */
package com.example.advertisinglibrary.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.admob.AdCallback
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.util.ClickGuard
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil

/**
 * 首页打开红包弹
 */
class OpenMainRedDialog(var dialogContext: Activity, var click: onItemClickListener) :
    Dialog(dialogContext), View.OnClickListener {

    var frameLayoutAd: FrameLayout? = null
    var imgClose: ImageView? = null
    var tvCount: TextView? = null

    var tvMoney: TextView? = null


    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_red_main)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        imgClose = findViewById(R.id.img_close)
        imgClose?.setOnClickListener(this)

        tvMoney = findViewById<TextView>(R.id.tv_money)
        tvCount = findViewById<TextView>(R.id.tv_count)

        //立即领取
        ClickGuard.click(findViewById<TextView>(R.id.tv_immediate_claim)){
            dismiss()
           click.openItemClickListener()
        }

        ClickGuard.click(findViewById<TextView>(R.id.tv_immediate_claim1)){
            dismiss()
            click.openItemClickListener()
        }

        ClickGuard.click(findViewById<ImageView>(R.id.img_increase_reward)){
            dismiss()
            click.increaseRewardCallBack()
        }

        //原生广告
        frameLayoutAd = findViewById<FrameLayout>(R.id.fl_ad)

        AdMobManager.getInstance().loadFeedAd(
            dialogContext,
            300,
            169,
            frameLayoutAd,
            object : AdCallback {
                override fun onFail(msg: String) {
                    BurialPointUtil.flowAdEvent("fail")
                }

                override fun onSuccess(ecpm: Int) {
                    BurialPointUtil.flowAdEvent("show")
                    RewardsUtil.addGoldNumber(ecpm , RewardsConfig.adStream, "主界面红包弹窗信息流")
                }

            })

        // The close icon stays hidden until countDownTimer.onFinish, so closeCallBack can only
        // fire after the countdown. Because the dialog is cancelable, the back key can still close
        // it earlier, and no callback runs in that case.
        tvCount?.visibility = View.VISIBLE
        imgClose?.visibility = View.GONE
        tvCount?.text = "3"
        countDownTimer.start()

    }

    /**
     * 显示时调用
     */
    fun showDialog(){
        // show() comes first because on the first call it runs onCreate, which sets the content
        // view. Before that, the lookups below would find nothing.
        this.show()

        if (tvMoney == null)
            tvMoney = findViewById<TextView>(R.id.tv_money)

        val tvLingQu = findViewById<TextView>(R.id.tv_immediate_claim)
        val tvTips = findViewById<TextView>(R.id.tv_tips)
        val conLayout1 = findViewById<ConstraintLayout>(R.id.con_layout1)

        val maxRedpackAmount = SharePreferencesUtil.getInstance().settingEntity.max_redpack_amount
        // Lowers the shared goldMoney in place, so the capped value stays in RewardsConfig after
        // this dialog closes.
        if (RewardsConfig.goldMoney > maxRedpackAmount) {
            RewardsConfig.goldMoney = maxRedpackAmount
        }
        //两个页面 目前是根据 红包领取最大金额 来操作的
        if(maxRedpackAmount>200 && RewardsConfig.goldMoney<2000){
            conLayout1?.visibility = View.VISIBLE
            tvLingQu?.visibility = View.GONE
            tvTips?.visibility = View.GONE
        }
        else{
            conLayout1?.visibility = View.GONE
            tvLingQu?.visibility = View.VISIBLE
            tvTips?.visibility = View.VISIBLE
        }

        LogUtils.e(
            "当前金币数量：${RewardsConfig.goldMoney}" +
                    "   maxRedpackAmount == ${maxRedpackAmount}"
        )
        tvMoney?.text = RewardsConfig.goldMoney.toString()
    }

    override fun onClick(view: View) {
        // Dismisses the dialog for any view, but only img_close is registered with this listener,
        // and only it calls closeCallBack.
        dismiss()
        when (view.id) {
            R.id.img_close -> {
                click.closeCallBack()
            }
        }
    }

    interface onItemClickListener {
        fun openItemClickListener()
        fun closeCallBack()
        fun increaseRewardCallBack()
    }

    /**
     * This is a property initializer, so the timer exists before onCreate starts it. It counts
     * down 6000 ms in 1000 ms ticks, and integer division truncates, so 4999 ms remaining displays
     * as 4.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(6000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val second = millisUntilFinished / 1000
            if (tvCount != null) {
                tvCount!!.text = second.toString()
            }
        }

        // Replaces the countdown text with the close icon.
        override fun onFinish() {
            if (tvCount != null) {
                tvCount!!.visibility = View.GONE
            }
            if (imgClose != null) {
                imgClose!!.visibility = View.VISIBLE
            }
        }
    }
}
