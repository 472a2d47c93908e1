/*
 * Shows the account's income records. initView registers observers on the ViewModel's error and
 * result LiveData with the fragment as owner, and then starts the request. A result with a
 * non-empty list is shown in a vertical RecyclerView and hides the error view. An error hands the
 * ErrorEntity to ErrorResultUtil and swaps the list for tvError.
 */
package com.example.advertisinglibrary.huanzhuan

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.AccountIncomesItemEntity
import com.example.advertisinglibrary.databinding.FragmentHzIncomeBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

class HZIncomeFragment :
    BaseMVVMFragment<FragmentHzIncomeBinding, HZIncomeViewModel>() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_hz_income
    }

    /**
     * This is created on the first non-empty result and is then reused on later calls.
     */
    var incomeAdapter: HZIncomeAdapter? = null

    companion object {
        fun newInstance(): HZIncomeFragment {
            return HZIncomeFragment()
        }
    }

    /**
     * The observers are registered before postAccountIncomes is called, so the reply reaches a
     * handler.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //请求失败
        mVM.errorResult.observe(this) {
            // The cast requires the host activity to be a BaseMVVMActivity, otherwise it throws
            // ClassCastException.
            ErrorResultUtil.errorResult(requireActivity() as BaseMVVMActivity<*, *>, it)
            mVDB.rvIncome.visibility = View.GONE
            mVDB.tvError.visibility = View.VISIBLE
        }
        //数据获取成功
        mVM.postHttpResult.observe(this) {
            initRecyclerView(it.list)
        }
        mVM.postAccountIncomes()
    }

    private fun initRecyclerView(list: List<AccountIncomesItemEntity>?) {
        // A null or empty list returns early and leaves both views as they are.
        if (list.isNullOrEmpty()){
            return
        }
        if (incomeAdapter == null) {
            incomeAdapter = HZIncomeAdapter(requireActivity(),list)
        }
        // The layout manager is a vertical list that is not reversed.
        mVDB.rvIncome.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        mVDB.rvIncome.adapter = incomeAdapter
        mVDB.rvIncome.visibility = View.VISIBLE
        mVDB.tvError.visibility = View.GONE
    }


}
