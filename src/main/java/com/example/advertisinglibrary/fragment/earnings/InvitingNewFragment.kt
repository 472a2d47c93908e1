/*
 * Shows the invitation details list. initView subscribes to the view model's result and error
 * LiveData, then triggers the invites request. A result sets the total commissions text directly
 * and builds a new adapter over the invites. An error is reported through ErrorResultUtil and the
 * error text is shown in place of the list.
 */
package com.example.advertisinglibrary.fragment.earnings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.InvitingNewAdapter
import com.example.advertisinglibrary.databinding.FragmentInvitingNewBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

/**
 * 邀新明细
 */
class InvitingNewFragment:BaseMVVMFragment<FragmentInvitingNewBinding,InvitingNewViewModel>() {
    companion object{
        fun newInstance(): InvitingNewFragment {
            return InvitingNewFragment()
        }
    }
    var invitingNewAdapter: InvitingNewAdapter?= null

    override fun getLayoutId(): Int {
        return R.layout.fragment_inviting_new
    }

    override fun initView(savedInstanceState: Bundle?) {
        mvm.postHttpResult.observe(this,{
            mvdb.txtAggregateIncome.text = it.total_commissions
            // A null or empty invites list is replaced with an empty one, which keeps the !! below
            // from throwing.
            if (it.invites.isNullOrEmpty()){
                it.invites = ArrayList()
            }
            // A new adapter is created for every result delivered rather than updating the old
            // one.
            invitingNewAdapter = InvitingNewAdapter(requireActivity(),it.invites!!)
            mvdb.txtError.visibility = View.GONE
            mvdb.rvInviting.let { v ->
                v.layoutManager = LinearLayoutManager(requireActivity(),
                    RecyclerView.VERTICAL,false)
                v.adapter = invitingNewAdapter
                v.visibility = View.VISIBLE
                v.isFocusable = false
            }

        })

        mvm.errorResult.observe(this,{
            // This throws if the hosting activity is not a BaseMVVMActivity.
            ErrorResultUtil.errorResult(requireActivity() as BaseMVVMActivity<*, *>,it)
            mvdb.txtError.visibility = View.VISIBLE
            mvdb.rvInviting.visibility = View.GONE
        })

        mvm.postPopularizeInvites()
    }
}
