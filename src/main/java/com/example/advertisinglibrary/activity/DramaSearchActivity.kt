/*
 * Searches short dramas by the typed name and lists them with paging, pull-to-refresh and
 * load-more. A search, a refresh or a load-more request all go through requestDrama into the view
 * model. The view model keeps the page number and the gathered list. The two observers in
 * bindEvent receive the result: page 1 replaces the list and later pages are appended. isLoadMore
 * decides whether another page may be asked for.
 */
package com.example.advertisinglibrary.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.DramaSearchAdapter
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.ActivityDramaSearchBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.ToastUtils

class DramaSearchActivity : BaseMVVMActivity<ActivityDramaSearchBinding, DramaSearchViewModel>(), View.OnClickListener{

    override fun getLayoutId() : Int? {
        return R.layout.activity_drama_search
    }
    /**
     * Built lazily on the first result, so it is null until a search succeeds.
     */
    var dramaItemAdapter: DramaSearchAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Every view wired here starts a fresh page-1 search, whatever its id.
        mVDB.setClickListener(this)
        mVDB.topTitle.txtTopTitle.text = "短剧搜索"
        mVDB.topTitle.imageReturn.setOnClickListener { onBackPressed() }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }


    override fun bindEvent() {
        mVM.errorResult.observe(this) {
            dismissDialog()
            mVDB.refreshLayout.isRefreshing = false
            // A failed next page is undone, so tapping the failed footer asks for it again.
            if (mVM.pageIndex > 1) { mVM.pageIndex--; isLoadMore = true }
            dramaItemAdapter?.loadMoreModule?.loadMoreFail()
        }
        mVM.postAllDramaResult.observe(this) {
            LogUtils.e("剧集数量： ${it.size}")
            dismissDialog()
            mVDB.refreshLayout.isRefreshing = false
            // A short page means no more data: with a page size of 10, getting 7 items sets this
            // to false, and the next load-more ends the list.
            isLoadMore = it.size >= SpConfig.APP_PAGE_SIZE
            if (mVM.pageIndex == 1) {
                mVM.allDramaList = it
            } else {
                mVM.allDramaList.addAll(it)
            }
            // Builds the list view on the first result, and on later results only refreshes its
            // data.
            initItemView()
        }
    }

    private fun initItemView() {
        if (dramaItemAdapter == null) {
            mVDB.rvDramaHunt.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
            )
            dramaItemAdapter = DramaSearchAdapter(R.layout.rv_item_serach_drama, mVM.allDramaList)
            mVDB.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
            // Pull-to-refresh starts the search again from page 1.
            mVDB.refreshLayout.setOnRefreshListener {
                mVM.pageIndex = 1
                requestDrama()
            }
            // Inflated with no parent, so the footer layout's root layout params are not applied.
            dramaItemAdapter?.addFooterView(layoutInflater.inflate(R.layout.item_recycler_footer, null))
            dramaItemAdapter?.addChildClickViewIds(R.id.lin_layout_search)
            // Opens the drama at the clicked row. This relies on the adapter's positions matching
            // allDramaList.
            dramaItemAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val dramaItem = mVM.allDramaList[position]
                LogUtils.e("短剧数据： $dramaItem")
                DramaDetailActivity.goToDramaDetail(this, mVM.allDramaList[position])
            }
            dramaItemAdapter?.loadMoreModule?.isEnableLoadMore = true
            dramaItemAdapter?.loadMoreModule?.isAutoLoadMore = true
            dramaItemAdapter?.loadMoreModule?.setOnLoadMoreListener {
                LogUtils.e("我的剧集 加载更多...")
                // Ends paging with a toast when the last page was short or when a request is still
                // pending.
                if (!isLoadMore){
                    ToastUtils.show("没有更多数据了")
                    dramaItemAdapter?.loadMoreModule?.loadMoreEnd()
                    return@setOnLoadMoreListener
                }
                // Moves to the next page before the request. The error observer undoes this if the
                // request fails.
                mVM.pageIndex++
                requestDrama()
            }
            mVDB.rvDramaHunt.adapter = dramaItemAdapter
        } else {
            // Only the data is swapped, so the listeners and the footer set up above are kept.
            dramaItemAdapter?.setList(mVM.allDramaList)
        }
    }
    override fun onClick(view: View) {
        mVM.pageIndex = 1
        requestDrama()
    }
    private fun requestDrama() {
        val name = mVDB.edSearch.text.toString()
        // The pull-to-refresh spinner is cleared right away, and the dialog shows progress
        // instead.
        mVDB.refreshLayout.isRefreshing = false
        // With an empty search box nothing is requested, and the page number keeps its new value.
        if (name.isEmpty()) return
        // Blocks further load-more requests until this one returns, because both observers set the
        // flag again.
        isLoadMore = false
        showDialog()
        mVM.searchDrama(name)
    }
    /**
     * Starts true, so the first load-more after the first search is allowed.
     */
    var isLoadMore = true
}
