/*
 * Builds a two-tab screen for income and withdrawal records. The top bar gets a title, a white
 * background and a back button that calls onBackPressed. Both fragments go into listFragment, and
 * ReceiptsAdapter pairs that list with tabTitle on the ViewPager. TabLayout is then linked to the
 * pager, and the first tab is selected.
 */
package com.example.advertisinglibrary.huanzhuan

import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.ReceiptsAdapter
import com.example.advertisinglibrary.databinding.ActivityHzreceiptsDetailBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel

class HZReceiptsDetailActivity : BaseKtActivity<ActivityHzreceiptsDetailBinding,HttpViewModel>() {

    override fun getLayoutId(): Int? {
        return R.layout.activity_hzreceipts_detail
    }

    /**
     * Titles follow the order of listFragment: the first, income, goes with HZIncomeFragment and
     * the second, withdrawal, with HZWithdrawFragment.
     */
    var tabTitle = arrayListOf("收入", "提现")
    val listFragment: MutableList<Fragment> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.topTitle.txtTopTitle.text = "欢钻收支明细"
        mVDB.topTitle.imageReturn.setOnClickListener {
            onBackPressed()
        }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))
        listFragment.add(HZIncomeFragment.newInstance())
        listFragment.add(HZWithdrawFragment.newInstance())
        val receiptsAdapter = ReceiptsAdapter(supportFragmentManager, listFragment, tabTitle)
        mVDB.viewPager.adapter = receiptsAdapter
        // TabLayout builds its tabs from the pager's adapter, so the adapter has to be set before
        // this call.
        mVDB.tabLayout.setupWithViewPager(mVDB.viewPager)
        mVDB.viewPager.currentItem = 0
    }


}
