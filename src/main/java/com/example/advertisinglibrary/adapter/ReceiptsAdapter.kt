/*
 * Pages and tab titles come from two lists matched by position. The count follows fragments, so
 * titles needs at least that many entries, or getPageTitle fails at the missing positions.
 */
package com.example.advertisinglibrary.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 带标题的页面适配器，titles 与 fragments 按位置一一对应，供 TabLayout.setupWithViewPager 显示标签。
 */
class ReceiptsAdapter(
    fm: FragmentManager,
    private val fragments: MutableList<Fragment>,
    private val titles: ArrayList<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
