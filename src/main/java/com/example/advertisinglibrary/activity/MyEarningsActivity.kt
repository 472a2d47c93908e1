/*
 * Shows the user's earnings: a header with four amounts, two tabs for the daily bill and the
 * invite rewards, and a banner ad. initView builds the tabs, schedules the banner on a main-looper
 * handler three seconds later, and requests the commission figures. bindEvent then writes those
 * figures into the header. onPause removes the banner runnable if it has not run yet.
 */
package com.example.advertisinglibrary.activity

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
import com.example.advertisinglibrary.databinding.ActivityMyEarningsBinding
import com.example.advertisinglibrary.fragment.earnings.DailyBillingFragment
import com.example.advertisinglibrary.fragment.earnings.InvitingNewFragment
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.RewardsUtil

class MyEarningsActivity : BaseKtActivity<ActivityMyEarningsBinding, MyEarningsViewModel>()
    , View.OnClickListener {

    override fun getLayoutId(): Int? {
        return R.layout.activity_my_earnings
    }

    /**
     * Titles are matched by index to listFragment, so daily billing must stay first and invite
     * rewards second.
     */
    var tabTitle = arrayListOf("日账单", "邀新奖励")
    val listFragment: MutableList<Fragment> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        getMVDB()!!.setClickListener(this)
        listFragment.add(DailyBillingFragment.newInstance())
        listFragment.add(InvitingNewFragment.newInstance())
        val adapter = ReceiptsAdapter(supportFragmentManager, listFragment, tabTitle)
        getMVDB()?.viewPager?.adapter = adapter
        // The tab labels come from the adapter's titles, so the adapter must be set before this
        // call.
        getMVDB()?.tabLayout?.setupWithViewPager(getMVDB()?.viewPager)

        //加载Banner广告
        bannerRunnable = Runnable {
            initBannerAd()
        }
        // If the screen is paused within these 3000 ms, onPause cancels the load, and nothing in
        // this class posts it again.
        bannerHandler.postDelayed(bannerRunnable!!,3000)

        //请求推广数据
        getMVM().postPopularizeCommissions()
    }

    override fun bindEvent() {
        super.bindEvent()
        getMVM().postHttpResult?.observe(this){
            // Only the total gets the 元 suffix; the other three amounts are shown bare.
            getMVDB()?.txtTotalRevenue?.text = "${it.total_commissions}元"
            getMVDB()?.txtPromotionIncentive?.text = "${it.popularize_awards}"
            getMVDB()?.txtActivitySubsidy?.text = "${it.activity_awards}"
            getMVDB()?.txtNewRewards?.text = "${it.invite_awards}"
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.image_return){
            onBackPressed()
        }
    }


    private var bannerRunnable: Runnable? = null
    private val bannerHandler = Handler(Looper.getMainLooper())
    private fun initBannerAd() {
        // A close or a failure hides the container; a reward credits gold in proportion to the
        // reported ecpm.
        AdMobManager.getInstance().loadBannerAd(this, getMVDB()?.flContainer, object : RewardCallBack {
            override fun onClose() {
                getMVDB()?.flContainer?.visibility = View.INVISIBLE
            }

            override fun onFail(msg: String?) {
                // Records the failure before hiding the container, so failed loads are counted as
                // well as shown ones.
                BurialPointUtil.bannerAdEvent("fail")
                LogUtils.e("banner广告 加载失败：$msg")
                getMVDB()?.flContainer?.visibility = View.INVISIBLE
            }

            override fun onExposure() {

            }

            override fun onReward(ecpm: Int) {
                BurialPointUtil.bannerAdEvent("show")
                // The ecpm is passed on with the banner reward setting and a label that names
                // where the banner appeared.
                RewardsUtil.addGoldNumber(ecpm, RewardsConfig.adBanner, "收益界面Banner")
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // bannerRunnable is assigned only in initView, so the non-null assertion relies on
        // initView having run before the first pause.
        bannerHandler.removeCallbacks(bannerRunnable!!)
    }
}
