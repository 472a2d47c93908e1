/*
 * Shows a three-column grid of drama items that loads page by page through MovieViewModel.
 * initView asks for page 1 under the swipe-refresh spinner. The result observer either replaces
 * the view model's list (page 1) or appends to it, then calls initItemView, which builds the
 * adapter once and afterwards only pushes the list into it. Pull-to-refresh resets pageIndex to 1,
 * and the adapter's load-more callback raises it. isLoadMore is cleared whenever a request starts
 * and is set again from the size of the result, so only one page request runs at a time.
 */
package com.example.advertisinglibrary.playlet

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.VideoPlayActivity
import com.example.advertisinglibrary.bean.PlayMainEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.FragmentItemMovieBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.jsonToString

/**
 * 介绍:影视
 */
class MovieFragment : BaseMVVMFragment<FragmentItemMovieBinding, MovieViewModel>() {

    /**
     * 1-based page number sent with each request; page 1 replaces the list and higher pages append
     * to it.
     */
    var pageIndex: Int = 1
    var movieAdapter: MovieItemAdapter? = null
    /**
     * Starts true so the first load-more callback can ask for page 2.
     */
    var isLoadMore: Boolean = true

    companion object {
        /**
         * Keeps the entity in the arguments as a JSON string under the key "play_main_entity".
         */
        fun newInstance(entity: PlayMainEntity): MovieFragment {
            val fragment = MovieFragment()
            val bundle = Bundle()
            bundle.putString("play_main_entity", entity.jsonToString())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_item_movie
    }

    override fun initView(savedInstanceState: Bundle?) {
        getMVDB().refreshLayout.isRefreshing = true
        // The first load shows only the refresh spinner, not the dialog that requestDrama opens.
        getMVM().postAdJkDataList(pageIndex, "1000")
    }

    override fun bindEvent() {
        getMVM().errorResult.observe(this) {
            getMVDB().refreshLayout.isRefreshing = false
            // A failed next page is undone, so the retry asks for it again.
            if (pageIndex > 1) { pageIndex--; isLoadMore = true }
            // Marks the load-more as failed so the footer shows the failed state rather than the
            // loading state.
            movieAdapter?.loadMoreModule?.loadMoreFail()
            dismissDialog()
        }
        getMVM().postAdJkDataListResult.observe(this) { adJkDataEntities ->
            LogUtils.e("剧集数量： ${adJkDataEntities.size}")
            dismissDialog()
            getMVDB().refreshLayout.isRefreshing = false
            // a full page means there may be more to load
            isLoadMore = adJkDataEntities.size >= SpConfig.APP_PAGE_SIZE
            // For example, a page-1 result (initial load or pull-to-refresh) swaps in the new
            // list, while a page-3 result is added to the end of the pages already held.
            if (pageIndex == 1) {
                getMVM().adJkDataLis = adJkDataEntities
            } else {
                getMVM().adJkDataLis.addAll(adJkDataEntities)
            }
            initItemView()
        }
    }

    /**
     * Clears isLoadMore before sending, so load-more callbacks that fire while this request is
     * pending end the list instead of asking again.
     */
    private fun requestDrama() {
        getMVDB().refreshLayout.isRefreshing = false
        isLoadMore = false
        showDialog()
        getMVM().postAdJkDataList(pageIndex, "1000")
    }

    private fun initItemView() {
        // The adapter is built only on the first result; later results take the else branch.
        if (movieAdapter == null) {
            getMVDB().rvMovie.layoutManager = GridLayoutManager(requireActivity(), 3)
            // Takes the view model's list object as it is at this moment; a page-1 result later
            // replaces that object, which is why the else branch hands the new list over with
            // setList.
            movieAdapter =
                MovieItemAdapter(R.layout.rv_item_drama_hunting, getMVM().adJkDataLis)
            getMVDB().refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
            getMVDB().refreshLayout.setOnRefreshListener {
                pageIndex = 1
                requestDrama()
            }
            movieAdapter?.run {
                val footView = layoutInflater.inflate(R.layout.item_recycler_footer, null)
                addFooterView(footView)
            }

            movieAdapter?.run {
                addChildClickViewIds(R.id.con_layout_item)
                // position indexes straight into the view model's list, which matches the
                // adapter's data after each setList.
                setOnItemChildClickListener { _, _, position ->
                    LogUtils.e("电影数据： ${getMVM().adJkDataLis[position]}")
                    VideoPlayActivity.startVideoPlayActivity(
                        requireActivity(),
                        getMVM().adJkDataLis[position]
                    )
                }
            }
            movieAdapter?.loadMoreModule?.isEnableLoadMore = true
            movieAdapter?.loadMoreModule?.isAutoLoadMore = true
            movieAdapter?.loadMoreModule?.setOnLoadMoreListener {
                LogUtils.e("我的剧集 加载更多...")

                // Stops paging once a page came back short of 20 items, or while a request is
                // still pending, and shows the end of the list in the footer.
                if (!isLoadMore) {
                    movieAdapter?.loadMoreModule?.loadMoreEnd()
                    return@setOnLoadMoreListener
                }
                // For example, after page 2 has loaded this asks for page 3; the error observer
                // lowers it back to 2 if that request fails.
                pageIndex++
                requestDrama()
            }
            getMVDB().rvMovie.adapter = movieAdapter
        } else {
            movieAdapter?.setList(getMVM().adJkDataLis)
        }
    }
}
