/*
 * Shows the user's apprentices as a paged list, with the total apprentice count and commission
 * above it. The list can be searched by nickname or by id. Every request goes through
 * postHttpApprentice, which opens a dialog that both observers in bindEvent close again. The view
 * model's page and disciplesList hold the shared paging state: pull-to-refresh and search reset
 * page to 1, load-more raises it, and a failed later page lowers it again. Page-1 responses
 * replace the cached list, and later pages are appended to it.
 */
package com.example.advertisinglibrary.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.MyApprenticeAdapter
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeDisciplesEntity
import com.example.advertisinglibrary.databinding.ActivityMyApprenticeBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.ToastUtils

/**
 * 我的徒弟
 */
class MyApprenticeActivity : BaseKtActivity<ActivityMyApprenticeBinding, MyApprenticeViewModel>()
    , View.OnClickListener {
    override fun getLayoutId(): Int? {
        return R.layout.activity_my_apprentice
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Routes binding clicks to onClick, where tv_confirm starts a new search.
        getMVDB()!!.setClickListener(this)
        getMVDB()!!.topTitle.txtTopTitle.text = "我的徒弟"
        getMVDB()!!.topTitle.imageReturn.setOnClickListener { onBackPressed() }
        initView()
        // The spinner shown for the first load is cleared by whichever observer receives the
        // result.
        getMVDB()!!.refreshLayout.isRefreshing = true
        postHttpApprentice()
        //展示插屏
        AdMobManager.getInstance().showLoadInteraction(this, "我的徒弟界面插屏")
    }

    override fun bindEvent() {
        super.bindEvent()
        // On failure, stops the spinner and marks load-more as failed so the footer can retry. It
        // also closes the dialog that postHttpApprentice opened. A failed later page is taken
        // back, so the retry asks for that page again.
        getMVM().errorResult!!.observe(this, Observer { entity: ErrorEntity ->
            getMVDB()!!.refreshLayout.isRefreshing = false
            if (getMVM().page > 1) getMVM().page -= 1
            apprenticeAdapter?.loadMoreModule?.loadMoreFail()
            dismissDialog()
            ToastUtils.show(entity.message)
        })
        getMVM().postHttpResult!!.observe(this, Observer { entity: PopularizeDisciplesEntity ->
            dismissDialog()
            getMVDB()!!.refreshLayout.isRefreshing = false
            getMVDB()!!.txtApprentice.text = entity.total.toString()
            getMVDB()!!.txtMoney.text = entity.commissions.toString()
            LogUtils.e("请求数据 ：" + entity.disciples?.size)
            //如果徒弟列表为空 则使用旧数据（即：第二页的数据为空，不应该清空原数据）
            if (entity.disciples == null) {
                // A null list becomes empty so the addAll below cannot throw. On a later page this
                // leaves the cache as it was, while on page 1 the list still ends up empty.
                entity.disciples = ArrayList()
            }
            // A page-1 response from the first load, a refresh or a search starts a new cache.
            // Later pages are appended, so two pages of 10 items each give 20 rows.
            if (1 == getMVM().page) {
                getMVM().disciplesList = ArrayList()
            }
            getMVM().disciplesList!!.addAll(entity.disciples!!)
            apprenticeAdapter?.loadMoreModule?.loadMoreComplete()
            // The adapter is handed the whole accumulated list, not just the newest page.
            apprenticeAdapter?.setList(getMVM().disciplesList)
        })
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tv_confirm) {
            LogUtils.e("列表数据：" + getMVM().disciplesList!!.size)
            // Search starts again from page 1 so its results replace the cached list instead of
            // being appended to it.
            getMVM().page = 1
            postHttpApprentice()
        }
    }

    private var apprenticeAdapter: MyApprenticeAdapter? = null
    fun initView() {
        getMVDB()!!.rvApprentice.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter starts with a copy of the cache, so later changes to disciplesList show only
        // after setList.
        apprenticeAdapter = MyApprenticeAdapter(
            R.layout.rv_item_my_apprentice,
            ArrayList(getMVM().disciplesList)
        )
        getMVDB()!!.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        getMVDB()!!.refreshLayout.setOnRefreshListener {
            getMVM().page = 1
            // The pull spinner is hidden at once; the dialog opened by postHttpApprentice shows
            // progress instead.
            getMVDB()!!.refreshLayout.isRefreshing = false
            postHttpApprentice()
        }

        //设置脚布局
        apprenticeAdapter?.addFooterView(layoutInflater.inflate(R.layout.item_recycler_footer, null))
        apprenticeAdapter?.loadMoreModule?.isEnableLoadMore = true
        apprenticeAdapter?.loadMoreModule?.isAutoLoadMore = true
        apprenticeAdapter?.loadMoreModule?.setOnLoadMoreListener {
            LogUtils.e("我的徒弟 加载更多...")
            // total_page comes from the last successful response. At the last page load-more
            // ends; when page 1 is the only page, no toast is shown.
            if (getMVM().page >= getMVM().postHttpResult!!.value!!.total_page) {
                apprenticeAdapter?.loadMoreModule?.loadMoreEnd()
                if (1 == getMVM().page) {
                    return@setOnLoadMoreListener
                }
                ToastUtils.show("没有更多数据了")
                return@setOnLoadMoreListener
            }
            // The page is raised before the request; if the request fails, the error observer
            // lowers it so a retry asks for the same page.
            getMVM().page += 1
            postHttpApprentice()
        }
        getMVDB()!!.rvApprentice.adapter = apprenticeAdapter
    }

    /**
     * 请求徒弟接口
     */
    fun postHttpApprentice() {
        showDialog()
        val content = getMVDB()!!.etSearch.text.toString()
        // An empty search box sends both filters empty. Otherwise the radio button decides whether
        // the text goes as the nickname (first argument) or the search id (second).
        if (content.isEmpty()) {
            getMVM().postApprentice("", "")
        } else {
            if (getMVDB()!!.rbNickname.isChecked) {
                getMVM().postApprentice(content, "")
            } else {
                getMVM().postApprentice("", content)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放插屏广告
        AdMobManager.getInstance().releaseInterstitialFullAd()
    }
}
