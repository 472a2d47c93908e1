/*
 * Settings screen that shows the stored user's name, ID and parent ID plus the app version, and
 * logs out on request. Logging out clears the stored user and login flag and then, after a short
 * delay, finishes every tracked activity and ends the process.
 */
package com.example.advertisinglibrary.activity

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.databinding.ActivitySettingBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.ActivityStackManager
import com.example.advertisinglibrary.util.SharePreferencesUtil
import kotlin.system.exitProcess

/**
 * 系统设置页面
 */
class SettingActivity : BaseMVVMActivity<ActivitySettingBinding, HttpViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int? {
        return R.layout.activity_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        mVDB.topTitle.txtTopTitle.text = "我的设置"
        mVDB.topTitle.imageReturn.setOnClickListener { this.onBackPressed() }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))

        // The name and ID fields are filled only when both the stored bean and its inner user are
        // present, and otherwise keep their layout text.
        val userInfoData: UserDataEntity? = SharePreferencesUtil.getInstance().userBean
        userInfoData?.let {
            it.user?.let { userData ->
                mVDB.tvUserName.text = userData.showName()
                mVDB.tvUserId.text = userData.uuid
                mVDB.tvMasterId.text = userData.parent_uuid
            }
        }

        try {
            val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            mVDB.tvVersion.text = "V${packageInfo.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            mVDB.tvVersion.text = "V0.0.1"
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.lin_layout_logout -> {//退出登录
                // Clears the saved user before the process ends, so the next launch starts logged
                // out.
                SharePreferencesUtil.getInstance().putUserBean(null)
                SharePreferencesUtil.getInstance().putBoolean("app_user_login", false)
                // Handler的postDelayed方法用于延迟执行
                Handler().postDelayed({
                    ActivityStackManager.getInstance().finishAllActivities()
                    exitProcess(0)
                }, 300)
            }
        }
    }
}
