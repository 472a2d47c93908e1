/*
 * Serves the main screen's fixed list of pages by position, and the page count is the list's size.
 * Because of BEHAVIOR_SET_USER_VISIBLE_HINT, each page learns that it is shown through
 * setUserVisibleHint.
 */
package com.example.advertisinglibrary.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 主界面底部导航的页面适配器。页面靠 setUserVisibleHint 得知自己是否可见。
 */
class MyFragmentPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
