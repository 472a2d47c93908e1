/*
 * Fetches and lists the user's wallet outcome records with their total. initView first observes
 * the ViewModel's error and success LiveData, then starts the request with postWalletOutcomes. An
 * error hides the list and total and shows the error text. A success always sets the total, and it
 * shows the list only when the returned list has entries.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.OutcomeAdapter
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity
import com.example.advertisinglibrary.databinding.FragmentWithdrawBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

class WithdrawFragment : BaseMVVMFragment<FragmentWithdrawBinding, WithdrawViewModel>() {

    /**
     * WithdrawFragment的伴生对象，提供创建实例的方法
     */
    companion object {
        /**
         * 创建并返回WithdrawFragment的新实例
         * @return WithdrawFragment 一个新的提款Fragment实例
         */
        fun newInstance(): WithdrawFragment {
            return WithdrawFragment()
        }
    }

    /**
     * 获取layout资源ID
     * @return Int 布局资源ID，用于加载并显示Fragment的布局
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw
    }

    /**
     * 初始化视图组件及观察ViewModel中的错误与成功数据变化
     * @param savedInstanceState 之前保存的状态信息，若有的话
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 观察错误结果的变化，设置相应的错误处理逻辑
        getMVM().errorResult.observe(this) {
            // 处理错误结果
            ErrorResultUtil.errorResult(requireActivity() as BaseMVVMActivity<*, *>, it)
            // 隐藏RecyclerView和总数布局
            getMVDB().rvOutcome.visibility = View.GONE
            getMVDB().linTotal.visibility = View.GONE
            getMVDB().tvError.visibility = View.VISIBLE
        }
        // 观察HTTP请求结果，更新总金额显示和RecyclerView数据
        getMVM().postHttpResult.observe(this) {
            // The total is set before the list check, so a result with an empty list still updates
            // the amount.
            getMVDB().tvTootal.text = "${it.total}元"
            initRecyclerView(it.list)
        }

        // 发起支出记录请求
        getMVM().postWalletOutcomes()
    }

    var outcomeAdapter: OutcomeAdapter? = null

    /**
     * 初始化RecyclerView
     * @param list 支出明细列表，用于填充RecyclerView
     */
    private fun initRecyclerView(list: List<IncomeExpenditureEntity>?) {
        // 列表为空时立即返回，不执行后续初始化操作
        if (list.isNullOrEmpty()) return
        // Each non-empty result gets an adapter of its own list, so the list matches the total.
        outcomeAdapter = OutcomeAdapter(requireActivity(), list)
        getMVDB().rvOutcome.apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            adapter = outcomeAdapter
        }
        // Showing the list and total and hiding the error text undoes the visibility set by a
        // previous error.
        getMVDB().rvOutcome.visibility = View.VISIBLE
        getMVDB().linTotal.visibility = View.VISIBLE
        getMVDB().tvError.visibility = View.GONE
    }
}
