/*
 * Shows a two-tab history of income and withdrawals, then loads a banner ad three seconds after
 * setup. initView builds the fragments and tab titles, binds them to the ViewPager and TabLayout,
 * and picks the starting tab from the intent extra. It then schedules initBannerAd on a
 * main-looper Handler. The banner callbacks log events, credit gold on reward, and hide the
 * container on failure or close. onPause drops the scheduled load if it has not run yet.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.ReceiptsAdapter
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.admob.RewardCallBack
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.RewardsConfig
import com.example.advertisinglibrary.databinding.ActivityReceiptsDetailBinding
import com.example.advertisinglibrary.fragment.IncomeFragment
import com.example.advertisinglibrary.fragment.WithdrawFragment
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil

class ReceiptsDetailActivity : BaseKtActivity<ActivityReceiptsDetailBinding, HttpViewModel>() {

    private var bannerRunnable: Runnable? = null
    /**
     * Titles pair by position with listFragment: income first, then withdrawal.
     */
    var tabTitle = arrayListOf("收入", "提现")
    val listFragment: MutableList<Fragment> = ArrayList()

    private val bannerHandler = Handler(Looper.getMainLooper())

    //获取当前界面ActivityRes
    override fun getLayoutId(): Int? = R.layout.activity_receipts_detail


    companion object {
        /**
         * viewPageIndex picks the opening tab: 0 for income, 1 for withdrawal.
         */
        fun goToReceiptsDetail(activity: Activity, viewPageIndex: Int) {
            val intent = Intent(activity, ReceiptsDetailActivity::class.java)
            intent.putExtra("viewPageIndex", viewPageIndex)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mVDB.topTitle.txtTopTitle.text = "收支明细"
        mVDB.topTitle.imageReturn.setOnClickListener {
            onBackPressed()
        }

        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))

        listFragment.add(IncomeFragment.newInstance())
        listFragment.add(WithdrawFragment.newInstance())
        val mAdapter = ReceiptsAdapter(supportFragmentManager, listFragment, tabTitle)
        mVDB.viewPager.adapter = mAdapter
        mVDB.tabLayout.setupWithViewPager(mVDB.viewPager)

        // A missing extra falls back to 0, which opens the income tab.
        val pageIndex = intent.getIntExtra("viewPageIndex", 0)
        mVDB.viewPager.currentItem = pageIndex

        bannerRunnable = Runnable {
            initBannerAd()
        }

        // Delays the banner load by 3000 ms, and keeps the runnable so onPause can cancel it.
        bannerHandler.postDelayed(bannerRunnable!!, 3000)
    }

    /*
    banner广告
     */
    private fun initBannerAd() {
        AdMobManager.getInstance().loadBannerAd(this, mVDB.flContainer, object : RewardCallBack {
            override fun onExposure() {
            }

            override fun onReward(ecpm: Int) {
                BurialPointUtil.bannerAdEvent("show")
                // The reward credits gold from the reported ecpm, tagged with the banner config
                // and this screen's label.
                RewardsUtil.addGoldNumber(ecpm, RewardsConfig.adBanner, "收支明细Banner")
            }

            override fun onFail(msg: String?) {
                BurialPointUtil.bannerAdEvent("fail")
                LogUtils.e("banner广告 加载失败：$msg")
                // INVISIBLE rather than GONE keeps the container's space in the layout.
                mVDB.flContainer.visibility = View.INVISIBLE
            }

            override fun onClose() {
                mVDB.flContainer.visibility = View.INVISIBLE
            }
        })
    }


    override fun onPause() {
        super.onPause()
        // Cancels only a load still waiting in the queue; a banner already requested keeps going.
        bannerHandler.removeCallbacks(bannerRunnable!!)
    }
}
