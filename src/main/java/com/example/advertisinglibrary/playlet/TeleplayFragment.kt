/*
 * Shows a paged three-column grid of items fetched with display type "1001", with pull-to-refresh
 * and automatic load-more. initView asks for the first page, and bindEvent observes the view
 * model's result and error LiveData. Each result either replaces (page 1) or extends the view
 * model's list, then initItemView builds the adapter once or pushes the list into it. pageIndex
 * and isLoadMore are shared by refresh, load-more and the observers: requestDrama clears
 * isLoadMore, and a result sets it again only when a full page arrived. Tapping an item opens
 * VideoPlayActivity with that entry.
 */
package com.example.advertisinglibrary.playlet

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.VideoPlayActivity
import com.example.advertisinglibrary.bean.PlayMainEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.FragmentItemTeleplayBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.jsonToString

/**
 * 电视剧--Fragment
 */
class TeleplayFragment : BaseMVVMFragment<FragmentItemTeleplayBinding, TeleplayViewModel>() {

    var movieAdapter: MovieItemAdapter? = null

    var pageIndex = 1

    var isLoadMore = true

    companion object {
        fun newInstance(entity: PlayMainEntity): TeleplayFragment {
            val fragment = TeleplayFragment()
            val bundle = Bundle()
            // The entity is stored as a JSON string under the "play_main_entity" key so it stays
            // in the arguments bundle when the fragment is recreated.
            bundle.putString("play_main_entity", entity.jsonToString())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_item_teleplay

    override fun initView(savedInstanceState: Bundle?) {
        // The spinner shows before the first request; both observers turn it off.
        mVDB.refreshLayout.isRefreshing = true
        mVM.postAdJkDataList(pageIndex, "1001")
    }

    override fun bindEvent() {
        mVM.errorResult.observe(this) {
            mVDB.refreshLayout.isRefreshing = false
            // A failed next page is undone, so tapping the footer asks for it again.
            if (pageIndex > 1) { pageIndex--; isLoadMore = true }
            movieAdapter?.loadMoreModule?.loadMoreFail()
            dismissDialog()
        }
        mVM.postAdJkDataListResult.observe(this) {
            LogUtils.e("剧集数量： ${it.size}")
            dismissDialog()
            mVDB.refreshLayout.isRefreshing = false
            // A short page marks the end: with an APP_PAGE_SIZE of 10 and 7 items returned,
            // isLoadMore becomes false, so the next load-more callback ends the list.
            isLoadMore = it.size >= SpConfig.APP_PAGE_SIZE
            // Page 1 swaps in the new list, so a refresh drops the old items; later pages append
            // to the existing list.
            if (pageIndex == 1) {
                mVM.adJkDataLis = it
            } else {
                mVM.adJkDataLis.addAll(it)
            }
            initItemView()
        }
    }

    /**
     * 请求数据
     */
    private fun requestDrama() {
        mVDB.refreshLayout.isRefreshing = false
        isLoadMore = false
        showDialog()
        mVM.postAdJkDataList(pageIndex, "1001")
    }

    /**
     * 初始化列表
     */
    private fun initItemView() {
        // The adapter and its listeners are set up only on the first result; later results reach
        // it through setList.
        if (movieAdapter == null) {
            mVDB.rvTeleplay.layoutManager = GridLayoutManager(requireActivity(), 3)
            movieAdapter = MovieItemAdapter(R.layout.rv_item_drama_hunting, mVM.adJkDataLis)

            mVDB.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
            mVDB.refreshLayout.setOnRefreshListener {
                // A refresh restarts from the first page, whatever page load-more had reached.
                pageIndex = 1
                requestDrama()
            }

            /**添加页脚View**/
            movieAdapter?.addFooterView(
                layoutInflater.inflate(R.layout.item_recycler_footer, null)
            )

            // 设置子条目内的控件事件 ID=R.id.con_layout_item
            movieAdapter?.addChildClickViewIds(R.id.con_layout_item)
            movieAdapter?.setOnItemChildClickListener { _, _, position ->
                val entity = mVM.adJkDataLis[position]
                LogUtils.e("电视剧数据： ${entity}")
                VideoPlayActivity.startVideoPlayActivity(
                    requireActivity(),
                    mVM.adJkDataLis[position])
            }

            movieAdapter?.loadMoreModule?.isEnableLoadMore = true
            movieAdapter?.loadMoreModule?.isAutoLoadMore = true
            movieAdapter?.loadMoreModule?.setOnLoadMoreListener {
                LogUtils.e("我的剧集 加载更多...")
                // requestDrama clears this flag until the next result arrives, so auto-load
                // callbacks during a pending request, or after the last page, load nothing and
                // the footer shows the end of the list.
                if (!isLoadMore) {
                    movieAdapter?.loadMoreModule?.loadMoreEnd()
                    return@setOnLoadMoreListener
                }
                // The page number goes up before the request; the error observer takes it back
                // down if the request fails.
                pageIndex++
                requestDrama()
            }
            mVDB.rvTeleplay.adapter = movieAdapter
        } else {
            movieAdapter?.setList(mVM.adJkDataLis)
        }
    }

}
