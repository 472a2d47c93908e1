/*
 * Shows the wallet screen. initView loads a banner ad and asks MyPurseViewModel for wallet
 * figures, and bindEvent observes the view model's LiveData to fill the balance and income texts.
 * The withdraw button branches on the stored user. VIP group users get a progress dialog and a
 * group summary request, whose result opens WithViewCommanderActivity. Other users go straight to
 * WithdrawActivity.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.admob.RewardCallBack
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.databinding.ActivityMyPurseBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.MediaUtil
import com.example.advertisinglibrary.util.RewardsUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil

/**
 * 我的钱包
 */
class MyPurseActivity : BaseKtActivity<ActivityMyPurseBinding, MyPurseViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int? {
        return R.layout.activity_my_purse
    }

    override fun initView(savedInstanceState: Bundle?) {

        mVDB.setClickListener(this)
        MediaUtil.heartBeat(mVDB.imgLjtx)
        // A failed or closed banner hides its container. onReward logs the show event and credits
        // gold through RewardsUtil using the reported ecpm.
        AdMobManager.getInstance().loadBannerAd(this, mVDB.flContainer, object : RewardCallBack{
            override fun onClose() {
                mVDB.flContainer.visibility = View.INVISIBLE
            }

            override fun onFail(msg: String) {
                BurialPointUtil.bannerAdEvent("fail")
                LogUtils.e("banner广告 加载失败：$msg")
                mVDB.flContainer.visibility = View.INVISIBLE
            }

            override fun onReward(ecpm: Int) {
                BurialPointUtil.bannerAdEvent("show")
                RewardsUtil.addGoldNumber(ecpm, RewardsConfig.adBanner, "钱包界面Banner")
            }

            override fun onExposure() {

            }

        })
        mVM.postPopularizePurse()
    }

    override fun bindEvent() {
        super.bindEvent()
        mVM.postHttpResult.observe(this, Observer {
            // incomes is nullable. When it is null, the safe call followed by toString writes the
            // text "null" into each income field.
            mVDB.txtMyWallet.text = "￥" + it.withdrawable
            mVDB.txtNumber.text = it.incomes?.yesterday.toString()
            mVDB.txtMakeMoney.text = it.incomes?.today.toString()
            mVDB.txtWithdrawalMoney.text = it.incomes?.total.toString()
        })

        mVM.postGroupSummaryPreView.observe(this, Observer {
            dismissDialog()
            LogUtils.e("团长提现信息：$it")
            WithViewCommanderActivity.startCommanderActivity(this, it.withdrawable.toString())
        })

        // Shared by both view-model requests; it also closes the dialog opened for the group
        // summary request.
        mVM.errorResult.observe(this, Observer {
            dismissDialog()
            ErrorResultUtil.errorResultToast(this, it)
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_return -> onBackPressed()
            R.id.img_withdrawal_record -> startActivity(CashRecordActivity::class.java)
            R.id.img_ljtx -> {
                val userBean = SharePreferencesUtil.getInstance().userBean
                // Only a stored user whose isVipGroup() returns true takes the group path. A
                // missing user or user record falls through to the ordinary withdraw screen.
                if (userBean != null && userBean.user != null && userBean.user?.isVipGroup() == true) {
                    showDialog()
                    mVM.postGroupSummaryPreView()
                } else {
                    startActivity(WithdrawActivity::class.java)
                }
            }
        }
    }
}
