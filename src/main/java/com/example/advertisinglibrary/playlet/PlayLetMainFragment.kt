/*
 * Builds a swipeable set of child pages, one for each entity that the view model returns, and
 * pairs them with a scrolling tab strip. The page class is chosen from each entity's vpType. The
 * entity list is stored in the view model before the navigator is built, so the tab titles and tab
 * count come from the same list as the pager pages. A page-change listener forwards ViewPager
 * scroll and selection events to the tab strip, which keeps the indicator in step with swiping.
 */
package com.example.advertisinglibrary.playlet

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.PlayMainEntity
import com.example.advertisinglibrary.databinding.FragmentMainPlayletBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.widget.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class PlayLetMainFragment :
    BaseMVVMFragment<FragmentMainPlayletBinding, PlayLetMainViewModel>() {

    companion object {
        fun newInstance(): PlayLetMainFragment {
            return PlayLetMainFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_playlet
    }

    override fun initView(savedInstanceState: Bundle?) {
        initFragment()
    }

    /**
     * Child pages in tab order. The pager adapter returns these same instances, so page i here is
     * tab i.
     */
    var fragmentList = ArrayList<BaseMVVMFragment<*, *>>()

    private fun initFragment() {
        val resultList = mVM.initEntity()
        // This must run before the navigator adapter below is used, because its getCount and
        // getTitleView read playLetListResult rather than resultList.
        mVM.playLetListResult = resultList
        for (entity in resultList) {
            // vpType 0 gives a DramaHuntingFragment and 1 gives a MovieFragment; any other value,
            // including the 2 from initEntity, gives a TeleplayFragment. Entities with types 0, 1
            // and 2 produce three pages in that order.
            when (entity.vpType) {
                0 -> {
                    fragmentList.add(DramaHuntingFragment.newInstance(entity))
                }
                1 -> {
                    fragmentList.add(MovieFragment.newInstance(entity))
                }
                else -> {
                    fragmentList.add(TeleplayFragment.newInstance(entity))
                }
            }
        }

        val adapter = TabFragmentPageAdapter(fragmentList, resultList)
        mVDB.vpPlayLet.setAdapter(adapter)

        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.leftPadding =
            requireActivity().getResources().getDimensionPixelOffset(R.dimen.dp_20)
        commonNavigator.rightPadding =
            requireActivity().getResources().getDimensionPixelOffset(R.dimen.dp_20)
        // Tab count and titles read the view model list, so tab index i matches pager page i, and
        // a click on a title moves the pager to that index.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mVM.playLetListResult.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = mVM.playLetListResult[index].vpName
                simplePagerTitleView.setPadding(10, 0, 10, 0)
                simplePagerTitleView.setTextSize(20f)
                simplePagerTitleView.setNormalColor(Color.GRAY)
                simplePagerTitleView.setSelectedColor(Color.BLACK)
                simplePagerTitleView.setOnClickListener {
                    mVDB.vpPlayLet.setCurrentItem(index)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicatorView = LinePagerIndicator(context)
                // In MODE_EXACTLY the line uses the fixed dp_25 width set below, not the width of
                // the title.
                indicatorView.mode = LinePagerIndicator.MODE_EXACTLY
                indicatorView.setLineHeight(context.getResources().getDimension(R.dimen.dp_4))
                indicatorView.setLineWidth(context.getResources().getDimension(R.dimen.dp_25))
                indicatorView.roundRadius = context.getResources().getDimension(R.dimen.dp_2)
                // The accelerating start and decelerating end make the two ends of the line move
                // at different rates during a swipe.
                indicatorView.startInterpolator = AccelerateInterpolator()
                indicatorView.endInterpolator = DecelerateInterpolator(1.0f)
                indicatorView.setColors(Color.parseColor("#EA582A"))
                return indicatorView
            }
        }
        mVDB.tablayout.setNavigator(commonNavigator)
        mVDB.vpPlayLet.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var currentState = 0
            // Offset pixels are collected only while the user drags, and the list is emptied when
            // scrolling goes idle.
            private val scrolledPixeledList: MutableList<Int> = ArrayList()
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (currentState == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrolledPixeledList.add(positionOffsetPixels)
                }
                mVDB.tablayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mVDB.tablayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                currentState = state
                // Only the idle state is forwarded to the tab strip. Dragging and settling are
                // kept in currentState only.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mVDB.tablayout.onPageScrollStateChanged(state)
                    scrolledPixeledList.clear()
                }
            }
        })
        // A limit equal to the page count keeps every page alive. With three pages the limit is 3,
        // so switching tabs does not recreate the fragments.
        mVDB.vpPlayLet.setOffscreenPageLimit(fragmentList.size)
    }

    /**
     * Uses childFragmentManager, so the pages are nested under this fragment.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
     */
    private inner class TabFragmentPageAdapter(
        var fragmentList: ArrayList<BaseMVVMFragment<*, *>>,
        var vpList: ArrayList<PlayMainEntity>
    ) : FragmentPagerAdapter(
        childFragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Expects vpList to be index-aligned with fragmentList and at least as long.
            return vpList[position].vpName
        }
    }
}
