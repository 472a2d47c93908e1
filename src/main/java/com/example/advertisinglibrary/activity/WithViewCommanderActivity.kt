/*
 * Shows a withdrawal screen for a balance that arrives as a string intent extra, and lets the user
 * pick an amount and bind a payout account. startCommanderActivity puts the balance into the
 * intent. initView parses and shows it, loads the cached user, and calls initData. initData
 * registers the view-model observers before it triggers the amount-list request. The list result
 * fills a three-column grid that allows one selection at a time. The withdraw click checks that
 * selection against the balance, and a successful bind writes the submitted fields back into the
 * cached user and saves it.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.WithDrawMoneyAdapter
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.databinding.ActivityWithViewCommanderBinding
import com.example.advertisinglibrary.dialog.BindPayDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.volcano.VolcanoManager

/**
 * 团长提现
 */
class WithViewCommanderActivity:BaseKtActivity<ActivityWithViewCommanderBinding,WithViewCommanderModel>(),
    View.OnClickListener {

    /**
     * Created on the first list result; later results only refresh it, so the grid keeps the same
     * adapter and list.
     */
    var itemAdapter: WithDrawMoneyAdapter?=null
    /**
     * Parsed balance that every selected option's value is compared against on withdraw.
     */
    var money:Float = 0f
    var bindPayDialog: BindPayDialog?=null
    var userEntity: UserDataEntity? = null
    /**
     * Holds the values last submitted from the bind dialog, because the bind-success observer
     * reads these fields rather than the result it receives.
     */
    var aliLoginIdStr:String=""
    var realNameStr:String=""

    companion object{
        /**
         * The balance travels as text; initView turns anything non-numeric into 0.
         */
        fun startCommanderActivity(activity:Activity,commanderWithdrawal:String){
            val intent = Intent(activity,WithViewCommanderActivity::class.java)
            LogUtils.e("可提余额 ${commanderWithdrawal}")
            intent.putExtra("commander_withdrawal",commanderWithdrawal)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_with_view_commander
    }

    override fun initView(savedInstanceState: Bundle?) {
        getMVDB().setClickListener(this)
        mVDB!!.topTitle.txtTopTitle.text = "团长提现"
        mVDB!!.topTitle.imageReturn.setOnClickListener {
            onBackPressed()
        }

        val commanderWithdrawal = intent.getStringExtra("commander_withdrawal")?:""
        // For example, "12.5" gives 12.5f and shows "12.50元". A missing extra becomes "", toFloat
        // throws, and the balance is 0f.
        money = try { commanderWithdrawal.toFloat() } catch (e: Exception) { 0f }

        mVDB!!.txtMoney.text = "${String.format("%.2f",money)}元"

        mVDB!!.topTitle.ivTopRight1.visibility = View.VISIBLE
        Glide.with(this).load(R.drawable.icon_withdraw_top).into(mVDB!!.topTitle.ivTopRight1)
        mVDB!!.topTitle.ivTopRight1.setOnClickListener {
            ReceiptsDetailActivity.goToReceiptsDetail(this,1)
        }

        initData()

        // When no user is cached or it has no user, initUser is skipped and the account row keeps
        // its layout defaults.
        val userBean = SharePreferencesUtil.getInstance().userBean
        this.userEntity = userBean
        userBean?.user?.let { it->
            //初始化个人信息
            initUser(it)
        }

        //团长提现插屏
        AdMobManager.getInstance().showLoadInteraction(this, "团长提现插屏")
    }

    fun initUser(user: UserLoginEntity) {
        // When isEnablePayType is true, the label shows showName and the bind button is hidden.
        // Otherwise the button shows, and the label depends on whether ali_login_id is set.
        if (LibraryConfig.isEnablePayType()) {
            Glide.with(this).load(R.mipmap.icon_wx_logo).into(mVDB!!.ivNumberIcon)
            mVDB!!.tvWhitdrawUserName.text = "提现账号： ${user.showName()}"
            mVDB!!.tvBindAlipay.visibility = View.GONE
        }else{
            mVDB!!.tvBindAlipay.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.icon_ali_zhifu_logo).into(mVDB!!.ivNumberIcon)
            if (user.ali_login_id.isNullOrEmpty()) {
                mVDB!!.tvWhitdrawUserName.text = "未支付宝账号"
            }else {
                mVDB!!.tvWhitdrawUserName.text = "提现账号： ${user.real_name}"
            }
        }

    }

    private fun initData() {
        mVM.moneyListResult.observe(this) {
            dismissDialog()
            initMoneyRecyclerView()
        }

        // A successful apply toasts the result and leaves the screen.
        mVM.postApplyResult.observe(this){
            dismissDialog()
            ToastUtils.show(it)
            onBackPressed()
        }

        // If userEntity is null, nothing is saved. If only its user is null, the entity is still
        // saved without the new fields.
        mVM.postBindPayResult.observe(this){ it ->

            dismissDialog()
            ToastUtils.show(it)

            userEntity?.let { it1 ->

                it1.user?.let {
                    it.ali_login_id = aliLoginIdStr
                    it.real_name = realNameStr
                    initUser(it)
                }

                SharePreferencesUtil.getInstance().putUserBean(it1)
                LogUtils.e("保存数据："+ SharePreferencesUtil.getInstance().userBean)
            }
        }

        mVM.errorResult.observe(this) {
            dismissDialog()
            ErrorResultUtil.errorResultToast(this, it)
        }

        mVM.postMoneyList()
    }

    private fun initMoneyRecyclerView() {
        if (itemAdapter == null) {
            itemAdapter = WithDrawMoneyAdapter(
                this,
                mVM.moneyList,
                object : WithDrawMoneyAdapter.onItemClickListener {
                    override fun onItemCallBack(itemPosition: Int) {
                        // Clears every selected flag by index, then marks the tapped one. For
                        // example, with index 0 selected, tapping 2 leaves only 2 selected.
                        var i = 0
                        for (item in mVM.moneyList) {
                            if (mVM.moneyList[i++].isSelect) mVM.moneyList[i - 1].isSelect = false

                        }
                        // The whole grid is redrawn because both the old and the new item changed.
                        mVM.moneyList[itemPosition].isSelect = true
                        itemAdapter?.notifyDataSetChanged()
                    }
                })

            mVDB!!.rvMoney.apply {
                layoutManager = GridLayoutManager(this@WithViewCommanderActivity, 3)
                adapter = itemAdapter
                visibility = View.VISIBLE
            }
        } else {
            itemAdapter!!.notifyDataSetChanged()
        }
    }



    override fun onClick(view: View) {
        when (view.id) {
            R.id.txt_withdrawal_balance -> {
                //提现
                for (item in mVM.moneyList) {
                    if (item.isSelect) {
                        // Each selected option's value string is parsed and checked. A balance of
                        // 10.00 with an option of "20" only toasts. With nothing selected, the
                        // click does nothing.
                        if (item.value!!.toFloat() <= money) {
                            showDialog()
                            VolcanoManager.getInstance().reportMessage("提现")
                            mVM.postGroupMineApply(item.id!!)
                        } else ToastUtils.show("您的余额不足")

                    }
                }
            }
            R.id.tv_bind_alipay -> {
                //绑定支付宝
                if (bindPayDialog!=null) if (bindPayDialog!!.isShowing) bindPayDialog?.dismiss()

                bindPayDialog = BindPayDialog(this, object :BindPayDialog.onItemClickListener{
                    override fun itemClickResult(aliLoginId: String, realName: String) {
                        showDialog()
                        // Stored before the request so the bind-success observer can apply them to
                        // the cached user.
                        aliLoginIdStr = aliLoginId
                        realNameStr = realName
                        mVM.postUserAliInfo(aliLoginId, realName)
                    }
                })
                bindPayDialog!!.show()
            }
        }
    }

    /**
     * Frees the interstitial requested in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        //销毁插屏广告
        AdMobManager.getInstance().releaseInterstitialFullAd()
    }
}
