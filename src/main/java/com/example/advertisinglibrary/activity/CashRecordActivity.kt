/*
 * Shows the withdrawal record screen by loading wallet outcome records through CashRecordViewModel
 * and listing them. initView sets up the title bar, attaches observers to the view model's result
 * and error LiveData, starts the request and then asks AdMobManager to show an interstitial. A
 * success puts the total into the header and hands the list to initRecyclerView, which reveals the
 * list and total. An error hides both and shows the error text instead. onDestroy releases the
 * interstitial ad.
 */
package com.example.advertisinglibrary.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.CashRecordAdapter
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity
import com.example.advertisinglibrary.databinding.ActivityCashRecordBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.ErrorResultUtil

/**
 * 提现记录
 */
class CashRecordActivity : BaseKtActivity<ActivityCashRecordBinding, CashRecordViewModel>() {


    /**
     * Built only from the first non-empty list and kept afterwards, so later results reuse this
     * same adapter instance.
     */
    var cashAdapter: CashRecordAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_cash_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        mvdb.topTitle.txtTopTitle.text ="提现记录"
        mvdb.topTitle.imageReturn.setOnClickListener { onBackPressed() }
        mvdb.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))
        // Error path: after ErrorResultUtil handles the error entity, the list and total are
        // hidden and only the error view stays visible.
        mvm.errorResult.observe(this,{
            ErrorResultUtil.errorResult(this,it)
            mvdb.rvOutcome.visibility = View.GONE
            mvdb.linTotal.visibility = View.GONE
            mvdb.tvError.visibility = View.VISIBLE
        })
        mvm.postHttpResult.observe(this,{
            // The total is shown with the 元 suffix, e.g. a total of 12.5 renders as "12.5元". It is
            // set even when the list turns out to be empty.
            mvdb.tvTootal.text = "${it.total}元"
            initRecyclerView(it.list)
        })
        mvm.postWalletOutcomes()

        AdMobManager.getInstance().showLoadInteraction(this, "提现记录界面插屏")
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView(list: List<IncomeExpenditureEntity>?) {
        // A null or empty list returns before any visibility change, so the views keep whatever
        // state they already had.
        if (list == null || list.isEmpty()) {
            return
        }
        if (cashAdapter == null) {
            cashAdapter = CashRecordAdapter(this, list)
        }
        mvdb.rvOutcome.apply {
            // A fresh vertical, non-reversed layout manager is attached on every call.
            layoutManager = LinearLayoutManager(this@CashRecordActivity, LinearLayoutManager.VERTICAL, false)
            adapter = cashAdapter
        }
        mvdb.rvOutcome.visibility = View.VISIBLE
        mvdb.linTotal.visibility = View.VISIBLE
        mvdb.tvError.visibility = View.GONE
    }


    override fun onDestroy() {
        super.onDestroy()
        AdMobManager.getInstance().releaseInterstitialFullAd()
    }
}
