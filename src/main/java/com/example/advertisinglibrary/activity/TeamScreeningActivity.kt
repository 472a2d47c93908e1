/*
 * Team screening page that shows the logged-in user's avatar, name, member ID, registration time
 * and parent ID from the stored user bean, plus four statistic labels. Clicks are routed to this
 * activity, but its onClick handles none of them.
 */
package com.example.advertisinglibrary.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.databinding.ActivityTeamScreeningBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.SharePreferencesUtil

/**
 * 团队筛选页面
 */
class TeamScreeningActivity : BaseMVVMActivity<ActivityTeamScreeningBinding, HttpViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int? {
        return R.layout.activity_team_screening
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        mVDB.topTitle.txtTopTitle.text = "团队筛选"
        mVDB.topTitle.imageReturn.setOnClickListener { this.onBackPressed() }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))

        // Runs after the title bar is set up, so the user fields are filled during initView.
        initUserInfo()
    }

    private fun initUserInfo() {
        val userInfoData: UserDataEntity? = SharePreferencesUtil.getInstance().userBean
        // With no stored user, or no inner user, only the four statistic labels below are set.
        userInfoData?.let {
            it.user?.let { userData ->
                if (userData.parent_uuid.isNullOrEmpty()) {
                    // Hides the whole parent-ID row when parent_uuid is null or empty, rather than
                    // showing a blank value.
                    mVDB.linSuperiorsId.visibility = View.GONE
                } else {
                    mVDB.tvSuperiorsId.text = userData.parent_uuid
                }

                if (userData.avatar.isNullOrEmpty()) {
                    // Falls back to the bundled icon_user drawable when the avatar URL is null or
                    // empty.
                    Glide.with(this).load(R.drawable.icon_user).into(mVDB.imgMineIcon)
                } else {
                    Glide.with(this).load(userData.avatar).into(mVDB.imgMineIcon)
                }

                mVDB.txtMineName.text = userData.showName()
                mVDB.txtMineId.text = "会员ID：${userData.uuid}"
                mVDB.txtRegTime.text = "注册时间：${userData.created_at}"
            }
        }
        mVDB.tvToday.text = "2222"
        mVDB.tvWeek.text = "22.32W"
        mVDB.tvMonth.text = "2222.32W"
        mVDB.tvLastMonth.text = "9596.32W"
    }

    override fun onClick(view: View?) {
    }
}
