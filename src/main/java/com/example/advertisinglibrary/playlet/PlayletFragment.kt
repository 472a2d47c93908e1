/*
 * Embeds a drama-home widget obtained from DJXHolder in this fragment's container and forwards
 * lifecycle and visibility callbacks to the widget's fragment. If loadDramaHome throws, the
 * exception is logged and djxWidget keeps its null start value, so every forwarding call becomes a
 * no-op.
 */
package com.example.advertisinglibrary.playlet

import android.os.Bundle

import com.bytedance.sdk.djx.IDJXWidget
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.FragmentLayoutPlayletBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils

class PlayletFragment : BaseMVVMFragment<FragmentLayoutPlayletBinding, HttpViewModel>() {
    companion object {
        fun newInstance(): PlayletFragment {
            return PlayletFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_layout_playlet
    }

    override fun initView(savedInstanceState: Bundle?) {
        initChuanshanjia()
    }

    /**
     * 快手
     */
    fun initkuaishou() {
    }


    /**
     * 穿山甲
     */

    private var djxWidget: IDJXWidget? = null

    private fun initChuanshanjia() {
        try {
            djxWidget = DJXHolder.loadDramaHome(null)
            // Copies the hint in case setUserVisibleHint ran before the widget existed.
            djxWidget?.fragment?.userVisibleHint = userVisibleHint
            djxWidget?.run {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragment_playlet_container, fragment)
                // Commits at once and tolerates saved state, so the widget fragment is in place
                // when initView returns.
                fragmentTransaction.commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            LogUtils.e("短剧 异常 ：$e")
        }
    }


    override fun onResume() {
        super.onResume()
        djxWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.fragment?.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        djxWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Keeps the embedded fragment's visibility hint equal to this fragment's.
        djxWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

}
