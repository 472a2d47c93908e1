/*
 * Runs a withdrawal screen: it converts the stored user's withdrawable coins into yuan, lists
 * withdrawal amounts from the view model in a three-column grid, and submits either the selected
 * amount or an Alipay binding. initView wires the binding, then initData registers the view-model
 * observers and requests the amount list, so later results drive the grid, the result dialog and
 * the toasts. isApplying and aliLoginIdStr are shared state that let the apply and bind observers
 * ignore results this screen did not request. A successful binding is copied into the cached user
 * bean and saved through SharePreferencesUtil.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.WithDrawMoneyAdapter
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.databinding.ActivityWithdrawBinding
import com.example.advertisinglibrary.dialog.BindPayDialog
import com.example.advertisinglibrary.dialog.WithDrawDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.volcano.VolcanoManager

class WithdrawActivity : BaseKtActivity<ActivityWithdrawBinding, WithViewModel>(),View.OnClickListener {
        override fun getLayoutId(): Int? = R.layout.activity_withdraw
        /**
         * Withdrawable balance in yuan, set by initUser and compared against each amount's value
         * in onClick before a request is sent.
         */
        var money = 0.0f
        var itemAdapter: WithDrawMoneyAdapter? = null
        var bindPayDialog: BindPayDialog? = null
        var withDialog: WithDrawDialog? = null
        var userEntity: UserDataEntity? = null
        /**
         * Filled from the bind dialog just before postUserAliInfo is called; the bind observer
         * treats an empty value as no request made here, and copies both fields into the user bean
         * on success.
         */
        var aliLoginIdStr:String = ""
        var realNameStr:String = ""
        // Set when this screen applies, so a result kept from before it was recreated is not shown again.
        var isApplying = false
        override fun initView(savedInstanceState: Bundle?) {
                mVDB!!.clickListener = this
                mVDB!!.topTitle.txtTopTitle.text = "我要提现"
                mVDB!!.topTitle.imageReturn.setOnClickListener { onBackPressed() }
                mVDB!!.topTitle.ivTopRight1.visibility = View.VISIBLE
                Glide.with(this)
                    .load(R.drawable.icon_withdraw_top)
                    .into(mVDB!!.topTitle.ivTopRight1)
                mVDB!!.topTitle.ivTopRight1.setOnClickListener { ReceiptsDetailActivity.goToReceiptsDetail(this,1) }
                // Observers are registered and the amount list is requested before the stored user
                // is read, so money is still 0 until initUser runs below.
                initData()

                // With no stored user or no user inside it, money stays 0, so every positive
                // amount fails the balance check in onClick.
                userEntity = SharePreferencesUtil.getInstance().userBean
                if (userEntity != null) {
                    if (userEntity!!.user != null) {
                        initUser(userEntity!!.user!!)
                    }
                }

                AdMobManager.getInstance().showLoadInteraction(this, "提现界面插屏")
        }

        fun initUser(user: UserLoginEntity){
                // 10000 coins make one yuan
                money = user.withdrawable_coins / 10000f
                mVDB!!.txtMoney.text = String.format("%.2f", money) + "元"

                // With the pay-type flag on, the label shows the user's display name and the bind
                // button is hidden; otherwise the bind button shows and the label depends on
                // whether an Alipay login id is present.
                if (LibraryConfig.isEnablePayType()) {
                    Glide.with(this)
                            .load(R.mipmap.icon_wx_logo)
                            .into(mVDB!!.ivNumberIcon)
                    mVDB!!.tvWhitdrawUserName.text ="提现账号： "+ user.showName()
                    mVDB!!.tvBindAlipay.visibility = View.GONE
                } else {
                    mVDB!!.tvBindAlipay.visibility = View.VISIBLE
                    Glide.with(this)
                            .load(R.drawable.icon_ali_zhifu_logo)
                            .into(mVDB!!.ivNumberIcon)

                    if (user.ali_login_id.isNullOrEmpty()) {
                        mVDB!!.tvWhitdrawUserName.text ="未支付宝账号"
                    } else {
                        mVDB!!.tvWhitdrawUserName.text = "提现账号： "+user.real_name
                    }
                }
        }

    private fun initData() {
        // Each new amount list closes the progress dialog and builds the grid the first time, or
        // only refreshes it afterwards.
        mVM!!.moneyListResult.observe(this) {
            dismissDialog()
            initMoneyRecyclerView()
        }
        mVM!!.postApplyResult.observe(this) { s ->
            if (!isApplying) return@observe
            // Cleared at once so one apply request opens one result dialog.
            isApplying = false
            LogUtils.e("postApplyResult", s.toString())
            dismissDialog()
            withDialog = WithDrawDialog(this, s)
            withDialog!!.show()
        }

        mVM!!.postBindPayResult.observe(this
        ) { s ->
            // A result kept from before the screen was recreated was saved then; this screen
            // bound nothing yet, so its fields are empty.
            if (aliLoginIdStr.isEmpty()) return@observe
            dismissDialog()
            ToastUtils.show(s)

            // Writes the bound id and name into the cached user, redraws the account label, then
            // persists the bean.
            if(userEntity != null){
                if(userEntity!!.user !=null){
                    userEntity!!.user!!.ali_login_id = aliLoginIdStr
                    userEntity!!.user!!.real_name = realNameStr
                    initUser(userEntity!!.user!!)
                }

                SharePreferencesUtil.getInstance().putUserBean(userEntity)
                LogUtils.e("保存数据：" + SharePreferencesUtil.getInstance().userBean)
            }
        }
        mVM!!.errorResult.observe(this) { entity: ErrorEntity ->
            dismissDialog()
            ErrorResultUtil.errorResultToast(this, entity)
        }
        mVM!!.postMoneyList()
        }

        private fun initMoneyRecyclerView() {
        if (itemAdapter == null) {
            // The adapter holds the view model's moneyList itself, so changes to isSelect on that
            // list are what notifyDataSetChanged redraws.
            itemAdapter = WithDrawMoneyAdapter(this, mVM!!.moneyList, object : WithDrawMoneyAdapter.onItemClickListener {
                override fun onItemCallBack(itemPosition: Int) {
                    // Clears every selection, then marks the tapped position, so at most one
                    // amount is selected; tapping index 2 after index 0 leaves only index 2
                    // selected.
                    var i = 0
                    for (bean in mVM!!.moneyList) {
                        if (mVM!!.moneyList[i].isSelect) mVM!!.moneyList[i].isSelect = false
                        i++
                    }
                    mVM!!.moneyList[itemPosition].isSelect = true
                    itemAdapter?.notifyDataSetChanged()
                }
            })
            mVDB!!.rvMoney.layoutManager = GridLayoutManager(this, 3)
            mVDB!!.rvMoney.adapter = itemAdapter
            mVDB!!.rvMoney.visibility = View.VISIBLE
        } else {
            itemAdapter?.notifyDataSetChanged()
        }
        }

        override fun onClick(view: View) {
        if (view.id == R.id.txt_withdrawal_balance) {
            // Only a selected amount submits; its value string is parsed as a float in yuan, e.g.
            // "1" against money 0.8 shows the balance toast. isApplying is set before the request
            // so the observer accepts the result.
            for (bean in mVM!!.moneyList) {
                if (bean.isSelect) {
                    if (bean.value!!.toFloat() <= money) {
                        showDialog()
                        isApplying = true
                        VolcanoManager.getInstance().reportMessage("提现")
                        mVM!!.postWithdrawalApply(bean.id!!)
                    } else {
                        ToastUtils.show("您的余额不足")
                    }
                }
            }
        } else if (view.id == R.id.tv_bind_alipay) {
           // A dialog still showing is dismissed before the reference is replaced by a new one.
           if(bindPayDialog != null){
               if(bindPayDialog!!.isShowing){
                   bindPayDialog!!.dismiss()
               }
           }
            bindPayDialog = BindPayDialog(this, object : BindPayDialog.onItemClickListener{
                override fun itemClickResult(aliLoginId:String, realName:String) {
                    showDialog()
                    // Stored before the request because the bind observer reads them to update the
                    // cached user.
                    aliLoginIdStr = aliLoginId
                    realNameStr = realName
                    mVM!!.postUserAliInfo(aliLoginId, realName)
                }
            })
            bindPayDialog!!.show()
        }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interstitial ad requested in initView.
        AdMobManager.getInstance().releaseInterstitialFullAd()
    }
}
