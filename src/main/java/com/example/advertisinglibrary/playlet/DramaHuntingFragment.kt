/*
 * Shows a horizontal strip of drama categories above a three-column grid of dramas, which is
 * filled page by page from DramaHuntingViewModel. initView asks for the categories and for page 1
 * of the recommend feed, and the observers in bindEvent handle the LiveData results. A category
 * tap or a pull-to-refresh sets pageIndex to 1, load-more raises it, and requestDrama reads both
 * pageIndex and pageCategoryIndex from the view model. The isLoadMore flag guards the grid's
 * load-more listener, and each result or error sets it again.
 */
package com.example.advertisinglibrary.playlet

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.djx.DJXSdk
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.DramaDetailActivity
import com.example.advertisinglibrary.activity.DramaSearchActivity
import com.example.advertisinglibrary.bean.PlayMainEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.FragmentDramaHuntingBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.jsonToString

class DramaHuntingFragment : BaseMVVMFragment<FragmentDramaHuntingBinding, DramaHuntingViewModel>(),
    View.OnClickListener {

    /**
     * 所有短剧列表适配器
     */
    var dramaItemAdapter: DramaItemAdapter? = null

    /** 是否可以加载更多 */
    var isLoadMore = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_drama_hunting
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Every click routed through the binding lands in onClick, which opens the search screen.
        mVDB.clickListener = this
        LogUtils.e("短剧数据 分类 init ${DJXSdk.isStartSuccess()}")
        mVM.requestCategoryList()
        // The spinner is set before the request, so whichever result or error observer fires first
        // clears it.
        mVDB.refreshLayout.isRefreshing = true
        // The view model still has pageIndex 1 and pageCategoryIndex 0 here, so this first page
        // comes back through postAllDramaResult and replaces allDramaList.
        mVM.requestAllDramaByRecommend()
    }

    override fun bindEvent() {
        super.bindEvent()
        // An error stops the refresh spinner and marks load-more failed, so the footer does not
        // stay in its loading state. A failed next page is undone, so tapping the footer asks for
        // it again.
        mVM.errorResult.observe(this) {
            mVDB.refreshLayout.isRefreshing = false
            if (mVM.pageIndex > 1) { mVM.pageIndex--; isLoadMore = true }
            dramaItemAdapter?.loadMoreModule?.loadMoreFail()
            dismissDialog()
        }
        mVM.postCategoryListResult.observe(this) { result ->
            dismissDialog()
            mVDB.refreshLayout.isRefreshing = false
            // A fresh list means a repeated category result replaces the strip instead of adding
            // duplicates.
            mVM.categoryList=ArrayList()
            mVM.categoryList.addAll(result)
            mVDB.rvCategoryList.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            LogUtils.e("短剧数据 分类回调数据 ： ${mVM.categoryList}")
            val adapter = DramaCategoryAdapter(R.layout.rv_item_category_drama, mVM.categoryList)
            adapter.addChildClickViewIds(R.id.cv_item)
            // The tapped position becomes the category index and the page resets to 1 before
            // requestDrama reads them, so the grid reloads from the start of that category.
            adapter.setOnItemChildClickListener { _, _, position ->
                mVM.pageCategoryIndex = position
                mVM.pageIndex = 1
                requestDrama()
                // Only the tapped chip keeps isSelect true, and setList redraws the strip with the
                // new flags.
                for (i in mVM.categoryList.indices) {
                    mVM.categoryList[i].isSelect = false
                }
                mVM.categoryList[position].isSelect = true
                adapter.setList(mVM.categoryList)
            }
            mVDB.rvCategoryList.adapter = adapter
        }
        mVM.postAllDramaResult.observe(this) { result ->
            LogUtils.e("剧集数量：${result.size}  mVM.pageIndex == ${mVM.pageIndex}")
            dismissDialog()
            mVDB.refreshLayout.isRefreshing = false
            isLoadMore=result.isNotEmpty()&&result.size>=SpConfig.APP_PAGE_SIZE
            // Page 1 replaces the whole list (refresh or new category), and later pages append to
            // it, e.g. 10 + 10 gives 20 items after page 2.
            if (mVM.pageIndex == 1) {
                mVM.allDramaList = result
            } else {
                mVM.allDramaList.addAll(result)
            }
            initItemView()
        }
    }

    /**
     * Shared by category taps, refresh and load-more. isLoadMore is cleared so the load-more
     * listener ends instead of asking for another page while this one is in flight, and the dialog
     * stays up until a result or error observer dismisses it.
     */
    private fun requestDrama() {
        mVDB.refreshLayout.isRefreshing = false
        isLoadMore=false
        showDialog()
        // Before the categories arrive (or when their request failed) the list is the recommend feed.
        val key = mVM.categoryList.getOrNull(mVM.pageCategoryIndex)?.name ?: "推荐"
        // This key matches the first entry the view model puts in front of the server categories.
        if ("推荐" == key) {
            mVM.requestAllDramaByRecommend()
        } else {
            mVM.requestDramaByCategory(key)
        }

    }

    /**
     * 初始化短剧列表适配器
     */
    private fun initItemView() {
        // The adapter, listeners and footer are set up only once; later results just hand the
        // adapter the current list.
        if (null == dramaItemAdapter) {
            mVDB.rvDramaHunt.layoutManager = GridLayoutManager(requireActivity(),3)
            dramaItemAdapter = DramaItemAdapter(R.layout.rv_item_drama_hunting, mVM.allDramaList)
            //下拉刷新
            mVDB.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
            // Pull-to-refresh reloads page 1 of whichever category is selected.
            mVDB.refreshLayout.setOnRefreshListener {
                mVM.pageIndex = 1
                requestDrama()
            }
            dramaItemAdapter?.addFooterView(layoutInflater.inflate(R.layout.item_recycler_footer, null))
            dramaItemAdapter?.addChildClickViewIds(R.id.con_layout_item)
            // The position indexes allDramaList, the same list the adapter shows.
            dramaItemAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val item = mVM.allDramaList[position]
                LogUtils.e("短剧数据：  ${item}")
                DramaDetailActivity.goToDramaDetail(requireActivity(),mVM.allDramaList[position])
            }

            dramaItemAdapter?.loadMoreModule?.isEnableLoadMore=true
            // With auto load-more, scrolling near the end calls the listener below without a tap.
            dramaItemAdapter?.loadMoreModule?.isAutoLoadMore = true
            dramaItemAdapter?.loadMoreModule?.setOnLoadMoreListener {
                LogUtils.e("我的剧集 加载更多...")
                // Returning here leaves pageIndex unchanged, so no page is skipped; the footer
                // shows the end of the list instead of loading.
                if (!isLoadMore) {
                    dramaItemAdapter?.loadMoreModule?.loadMoreEnd()
                    return@setOnLoadMoreListener
                }
                // Raised before the request because the view model reads pageIndex when it sends
                // the call; the error observer lowers it again if that page fails.
                mVM.pageIndex++
                requestDrama()
            }
            mVDB.rvDramaHunt.adapter = dramaItemAdapter
        } else {
            dramaItemAdapter?.setList(mVM.allDramaList)
        }
    }


    override fun onClick(v: View?) {
        startActivity(requireActivity(), DramaSearchActivity::class.java)
    }


    companion object {
        /**
         * 页面实例
         *
         * @return DramaHuntingFragment
         */
        fun newInstance(entity: PlayMainEntity): DramaHuntingFragment {
            val fragment = DramaHuntingFragment()
            val args = Bundle()
            args.putString("play_main_entity", entity.jsonToString())
            fragment.arguments = args
            return fragment
        }
    }
}
