/*
 * Shows the daily bills list. initView subscribes to the view model's result and error LiveData,
 * then triggers the bills request. A result fills the total income text and rebuilds the list
 * adapter. An error is reported through ErrorResultUtil and the list is swapped for the error
 * text.
 */
package com.example.advertisinglibrary.fragment.earnings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.DailyBillingAdapter
import com.example.advertisinglibrary.databinding.FragmentDailyBillingBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

/**
 * 每日账单
 */
class DailyBillingFragment:BaseMVVMFragment<FragmentDailyBillingBinding,DailyBillingViewModel>() {
    companion object{
        fun newInstance(): DailyBillingFragment {
            return DailyBillingFragment()
        }
    }
    var dailyAdapter: DailyBillingAdapter?= null

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_billing
    }

    override fun initView(savedInstanceState: Bundle?) {
        mvm.postHttpResult.observe(this,{
            mvdb.txtAggregateIncome.text = it.total_commissions.toString()
            // A null or empty bills list is replaced with an empty one, so the !! below cannot
            // throw and the adapter gets an empty list.
            if (it.bills.isNullOrEmpty()){
                it.bills = ArrayList()
            }
            dailyAdapter = DailyBillingAdapter(requireActivity(),it.bills!!)
            mvdb.txtError.visibility = View.GONE
            mvdb.rvDaily.let { v ->
                v.layoutManager = LinearLayoutManager(requireActivity(),
                    RecyclerView.VERTICAL,false)
                v.adapter = dailyAdapter
                v.visibility = View.VISIBLE
                v.isFocusable = false
            }

        })

        mvm.errorResult.observe(this,{
            // The hosting activity must be a BaseMVVMActivity, or this cast throws.
            ErrorResultUtil.errorResult(requireActivity() as BaseMVVMActivity<*, *>,it)
            mvdb.txtError.visibility = View.VISIBLE
            mvdb.rvDaily.visibility = View.GONE
        })

        // This runs after both observers are attached, so each outcome of the request has an
        // observer waiting for it.
        mvm.postPopularizeBills()
    }
}
