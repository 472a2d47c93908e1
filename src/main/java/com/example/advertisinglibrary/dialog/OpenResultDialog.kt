/*
 * Shows the result of opening a red packet: the coins won and an optional subsidy line, above a
 * feed ad. onCreate binds the views and starts the ad load. showDialog then shows the window and
 * fills the text from an AdrewardsReceiveEntity. The claim button only dismisses the dialog.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.admob.AdCallback
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.bean.AdrewardsReceiveEntity
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil

/**
 * 开红包结果弹窗
 */
class OpenResultDialog(var dialogContext: Activity) : Dialog(dialogContext), View.OnClickListener {
    var tvMoney: TextView? = null                       //金额
    var tvSubsidy: TextView? = null                     //补贴
    var frameLayoutAd: FrameLayout? = null              //广告

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_result)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Bound here, and looked up again in showDialog in case that method runs before these
        // fields are set.
        tvMoney = findViewById(R.id.tv_money)
        tvSubsidy = findViewById(R.id.tv_subsidy)
        val tvImmediateClaim: TextView = findViewById(R.id.tv_immediate_claim)
        tvImmediateClaim.setOnClickListener(this)
        frameLayoutAd = findViewById(R.id.fl_ad)
        // Same 300 by 169 feed ad flow as the other dialogs, credited under this dialog's own
        // label.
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
                        "奖励弹窗信息流"
                    )
                }

                override fun onFail(msg: String) {
                    BurialPointUtil.flowAdEvent("fail")
                }
            }
        )
    }

    /**
     * Calls show() first so onCreate has inflated the layout before any text is set.
     */
    fun showDialog(entity: AdrewardsReceiveEntity) {
        show()
        LogUtils.e("展示的数据：$entity")
        // If coins is null, tvMoney keeps its previous text and is left untouched.
        if (entity.coins != null) {
            if (tvMoney == null) {
                tvMoney = findViewById(R.id.tv_money)
            }
            tvMoney?.text = entity.coins
        }
        if (tvSubsidy == null) {
            tvSubsidy = findViewById(R.id.tv_subsidy)
        }
        // The subsidy appears only for a non-null, non-empty value other than "0". For example "5"
        // shows "已补贴：+5", while "0" or "" hides the line.
        if (entity.butie != null && entity.butie!!.isNotEmpty() && "0" != entity.butie) {
            tvSubsidy?.visibility = View.VISIBLE
            tvSubsidy?.text = "已补贴：+" + entity.butie
        } else {
            tvSubsidy?.visibility = View.GONE
        }
    }

    /**
     * The claim button is the only view with this listener, so a click there just closes the
     * dialog.
     */
    override fun onClick(view: View) {
        dismiss()
    }

}
