/*
 * Loads the wallet's outgoing records through HZWithdrawViewModel and shows them either as a list
 * with a total or as an error view. initView registers both observers before calling
 * postWalletOutcomes, so the request's result reaches them. On success the total is set and the
 * list is built; on failure the list and total are hidden and tvError is shown.
 */
package com.example.advertisinglibrary.huanzhuan

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.OutcomeAdapter
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity
import com.example.advertisinglibrary.databinding.FragmentHzWithdrawBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

class HZWithdrawFragment : BaseMVVMFragment<FragmentHzWithdrawBinding, HZWithdrawViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_hz_withdraw

    var outcomeAdapter: OutcomeAdapter? = null

    companion object {
        fun newInstance() = HZWithdrawFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mvm.errorResult.observe(this, Observer {
            ErrorResultUtil.errorResult(requireActivity() as BaseMVVMActivity<*, *>, it)
            // Hides both the list and the total, so only the error text is visible after a failed
            // request.
            mvdb.rvOutcome.visibility = View.GONE
            mvdb.linTotal.visibility = View.GONE
            mvdb.tvError.visibility = View.VISIBLE
        })
        mvm.postHttpResult.observe(this, Observer {
            // The total gets the 元 suffix; for example, a total of "12.50" shows as "12.50元".
            mvdb.tvTootal.text = it.total + "元"
            initRecyclerView(it.list)
        })
        mvm.postWalletOutcomes()
    }

    private fun initRecyclerView(list: List<IncomeExpenditureEntity>?) {
        // A null or empty list returns before any visibility change, so the views keep their
        // earlier state even though the observer has already set the total text.
        if (list == null || list.isEmpty()) return
        // Each non-empty result gets an adapter of its own list, so the list matches the total.
        outcomeAdapter = OutcomeAdapter(requireActivity(), list)
        mvdb.rvOutcome.layoutManager = LinearLayoutManager(requireActivity())
        mvdb.rvOutcome.adapter = outcomeAdapter
        mvdb.rvOutcome.visibility = View.VISIBLE
        mvdb.linTotal.visibility = View.VISIBLE
        mvdb.tvError.visibility = View.GONE
    }
}
