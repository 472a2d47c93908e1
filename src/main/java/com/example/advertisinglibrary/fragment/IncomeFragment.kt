/*
 * Shows the wallet's income records in a vertical list. initView registers an error observer and a
 * success observer, then calls postWalletIncomes. A success passes the response's list to
 * initRecyclerView, which attaches a new IncomeAdapter and swaps the visibility of rvIncome and
 * tvError. An error hides the list and shows tvError.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.IncomeAdapter
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity
import com.example.advertisinglibrary.databinding.FragmentIncomeBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

class IncomeFragment : BaseMVVMFragment<FragmentIncomeBinding, IncomeViewModel>() {

    companion object {
        fun newInstance() = IncomeFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_income
    var incomeAdapter: IncomeAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {

        //网络请求错误
        mVM.errorResult.observe(this) {
            // As in HomeFragment, the host activity must be a BaseMVVMActivity or this cast
            // throws.
            ErrorResultUtil.errorResult(requireActivity() as BaseMVVMActivity<*, *>, it)
            mVDB.rvIncome.visibility = View.GONE
            mVDB.tvError.visibility = View.VISIBLE
        }
        // 网络请求成功
        mVM.postHttpResult.observe(this) {
            // The response's list may be null, and initRecyclerView handles that case.
            initRecyclerView(it.list)
        }

        // 请求钱包收入流水
        mVM.postWalletIncomes()
    }

    /**
     * 处理数据
     */
    private fun initRecyclerView(list: List<IncomeExpenditureEntity>?) {
        // For a null or empty list nothing changes, so the views keep whatever state the layout or
        // an earlier emission left them in.
        if (list.isNullOrEmpty()) {
            return
        }
        // Each emission gets an adapter of its own list, so fresh records replace the earlier ones.
        incomeAdapter = IncomeAdapter(requireActivity(), list)
        mVDB.rvIncome.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        mVDB.rvIncome.adapter = incomeAdapter

        mVDB.rvIncome.visibility = View.VISIBLE
        mVDB.tvError.visibility = View.GONE
    }

}
