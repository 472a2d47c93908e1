/*
 * Lists the stored ad-post records as text, with their display times formatted, and offers buttons
 * that start GeeTestUtil verification, fetch a GeeTest token, log an interval from SpConfig, or
 * show a device error dialog. Results from these actions are only logged.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.ActivityTextBinding
import com.example.advertisinglibrary.dialog.DevErrorDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.velrator.geetestmodel.GeeTestUtil

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 文本查看页面
 */
class TextActivity: BaseKtActivity<ActivityTextBinding, HttpViewModel>() {

    override fun getLayoutId(): Int? {
        return R.layout.activity_text
    }

    /**
     * The pattern is applied in the default time zone, so the same stamp can render differently on
     * devices set to different zones.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.e("数据：${SharePreferencesUtil.getInstance().adPostTypeBean}  ")

        // Each record adds a block with its zero-based index, formatted time and toString form,
        // and the record is also logged.
        var sbStr = ""
        var i = 0
        SharePreferencesUtil.getInstance().adPostTypeBean.list.forEach {
            // displayed_at must be non-null and numeric, or this throws while the screen is being
            // built.
            val displayed_at_time = stampToDate(it.displayed_at!!)
            sbStr = "${sbStr}\n 第$i 数据： $displayed_at_time \n  $it   \n"
            LogUtils.e("第$i 数据：${it}  ")
            i++
        }

        mVDB.tvShowContent.text = sbStr

        mVDB.btnYanzhengma.setOnClickListener {
            GeeTestUtil.gtVerify(this){
                LogUtils.e("验证数据：${it}")
            }
        }

        mVDB.btnGeetoken.setOnClickListener {
            GeeTestUtil.getGeeToken(this){ token, time ->
                LogUtils.e("token数据 time1 = $time  token = $token ")
            }
        }

        mVDB.btnGeetokenYanzheng.setOnClickListener {
            LogUtils.e("间隔时间：${SpConfig.getChapingTime()} ")
        }

        mVDB.btnShowDev.setOnClickListener {
            SharePreferencesUtil.getInstance().userBean?.let {
                // Throws if the stored bean has no inner user, although the bean itself was
                // null-checked.
                var showContent = "${it.user!!.showName()} 会员ID：${it.user!!.uuid} " +
                        "设备异常，禁止观看广告"
                // Clicking the dialog text opens customer service, and the error button shows the
                // support dialog.
                val devErrorDialog = DevErrorDialog(
                    this, "禁止观看广告", showContent,"联系客服"
                    , object :DevErrorDialog.onItemClickListener{
                        override fun txtItemClick() {
                            gotoCustomerService()
                        }

                        override fun errorItemClick() {
                            showKfDialog()
                        }

                    })
                devErrorDialog.show()
            }
        }
    }

    /**
     * Treats the string as epoch milliseconds, for example "0" becomes "1970-01-01 00:00:00" when
     * the zone is UTC.
     */
    fun stampToDate(time: String): String {
        val date = Date(time.toLong())
        return simpleDateFormat.format(date)
    }
}
