/*
 * Shows a list of downloadable items and lets the player open a group dialog whose QR-style image
 * can be saved to the gallery. initView first registers observers on postHttpResult and
 * errorResult, then calls postAppList unless LibraryConfig.isHiddenHomeFragment() is true. Each
 * list emission builds a HomeAdapter whose item tap checks down_url, requests the storage
 * permission group through XXPermissions, and then opens DownActivity with the item serialized by
 * jsonToString. An empty list or an error shows txtError and hides rvHome. The join-player button
 * reads player_group_url from the saved settings and opens a JoinPlayerDialog, which saves its
 * bitmap through MediaUtil.
 */
package com.example.advertisinglibrary.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.DownActivity
import com.example.advertisinglibrary.adapter.HomeAdapter
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.databinding.FragmentHomeBinding
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.MediaUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.util.jsonToString
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class HomeFragment : BaseMVVMFragment<FragmentHomeBinding, HomeViewModel>(), View.OnClickListener {

    /**
     * Kept as a field so that a dialog that is still showing can be dismissed before a new one
     * replaces it.
     */
    var joinPlayerDialog: JoinPlayerDialog? = null

    companion object {
        fun newInstance() = HomeFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    private var homeAdapter: HomeAdapter? = null


    override fun initView(savedInstanceState: Bundle?) {

        //按钮监听
        mVDB.setClickListener(this)
        //数据监听
        mVM.postHttpResult.observe(this) {

            // A new adapter is built on every emission, and the click callback receives the bean
            // from that emission's list.
            homeAdapter = HomeAdapter(requireActivity(), it,
                object : HomeAdapter.onItemClickListener {
                    override fun onItemCallBack(homeItemBean: HomeItemBean, pos: Int) {

                        LogUtils.e("点击内容：${homeItemBean}")

                        val downUrl = homeItemBean.down_url
                        // An item whose down_url is null or "" stops here with a toast, so the
                        // user never sees a permission prompt for it.
                        if (downUrl.isNullOrEmpty()) {
                            ToastUtils.show("下载地址为空，请联系服务人员")
                            return
                        }
                        //申请存储权限后跳转下载页
                        XXPermissions.with(requireActivity())
                            .permission(Permission.Group.STORAGE)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    // all is false when only some of the storage permissions were
                                    // granted, and in that case DownActivity is not opened.
                                    if (all) {
                                        DownActivity.startDownActivity(requireActivity(), homeItemBean.jsonToString())
                                    } else {
                                        ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
                                    }
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    // never means the permission was permanently denied, so the
                                    // user is sent to the system permission page to grant it by
                                    // hand.
                                    if (never) {
                                        ToastUtils.show("被永久拒绝授权，请手动授予存储权限")
                                        XXPermissions.startPermissionActivity(requireActivity(), permissions)
                                    } else {
                                        ToastUtils.show("获取存储权限失败")
                                    }
                                }
                            })
                    }
                })

            // For an empty list the adapter built above is never attached, and only the error text
            // stays visible.
            if (it.isEmpty()) {
                mVDB.txtError.visibility = View.VISIBLE
                mVDB.rvHome.visibility = View.GONE
            } else {
                mVDB.txtError.visibility = View.GONE
                mVDB.rvHome.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                mVDB.rvHome.adapter = homeAdapter
                mVDB.rvHome.visibility = View.VISIBLE
                // Keeping the list unfocusable leaves focus for tv2, which onResume requests.
                mVDB.rvHome.isFocusable = false
            }
        }
        mVM.errorResult.observe(this) {
            // The cast requires the host activity to be a BaseMVVMActivity; any other host throws
            // ClassCastException here.
            ErrorResultUtil.errorResult(requireActivity() as BaseMVVMActivity<*, *>, it)
            mVDB.txtError.visibility = View.VISIBLE
            mVDB.rvHome.visibility = View.GONE
        }
        //网络请求
        if (!LibraryConfig.isHiddenHomeFragment()) {
            mVM.postAppList()
        }


        mVDB.txtItemAppName.text = requireActivity().getString(R.string.app_name)

        mVDB.txtItemAppName.setOnClickListener {
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_home_join_player -> {
                //玩家入群
                val playerGroupUrl = SharePreferencesUtil.getInstance().settingEntity.player_group_url
                if (playerGroupUrl.isNullOrEmpty()) {
                    ToastUtils.show("数据获取失败，请稍后再试")
                    return
                }
                // Dismissing first means that at most one join dialog is on screen when the button
                // is tapped again.
                if (joinPlayerDialog?.isShowing == true) {
                    joinPlayerDialog?.dismiss()
                }
                joinPlayerDialog = JoinPlayerDialog(requireActivity(), playerGroupUrl, object : JoinPlayerDialog.onItemClickListener {
                    override fun saveItemClick(bitmap: Bitmap?) {
                        if (bitmap == null) {
                            ToastUtils.show("保存失败")
                            return
                        }

                        // The bitmap is recycled only after a successful save; after a failed save
                        // it stays usable.
                        MediaUtil.savePuzzleBitmap(requireActivity(), bitmap, "dhfj") { isSuccess, _ ->
                            if (isSuccess) {
                                bitmap.recycle()
                                ToastUtils.show("已成功保存到相册")
                            } else {
                                ToastUtils.show("保存失败，请重试")
                            }
                        }
                    }
                })

                joinPlayerDialog?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus moves to tv2 on every resume, and not only on the first display.
        mVDB.tv2.requestFocus()
    }

}
