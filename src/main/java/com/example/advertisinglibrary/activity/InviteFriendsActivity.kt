/*
 * Displays the invite-friends page: earnings counters, a reward task list, and an invite button
 * that fetches a share link and opens GoInviteActivity with it. Results arrive through LiveData on
 * the view model, which initView observes. The invite request shows a dialog, and either the error
 * observer or the link observer dismisses it. Earnings are requested again in every onResume. An
 * interstitial ad is shown when the page is created and released in onDestroy.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.RewardTaskAdapter
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.InviteCodeEntity
import com.example.advertisinglibrary.bean.UserEarningsEntity
import com.example.advertisinglibrary.databinding.ActivityInviteFriendsBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.ToastUtils

public class InviteFriendsActivity : BaseKtActivity<ActivityInviteFriendsBinding, InviteFriendsViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int? {
        return R.layout.activity_invite_friends;
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)

        mVM.errorResult.observe(this) { e: ErrorEntity ->
            dismissDialog()
            ErrorResultUtil.errorResultToast(this, e)
        }
        mVM.postHttpResult.observe(this) { inviteBean: InviteCodeEntity ->
            dismissDialog()
            // A null or empty link stops here with a failure toast, so this screen never hands
            // GoInviteActivity an empty link.
            if (inviteBean.share_link.isNullOrEmpty()) {
                ToastUtils.show("邀请失败")
                return@observe
            }
            // Appends the channel as a cid parameter joined with &, which assumes share_link
            // already has a query string; a link ending in ?code=7 becomes ?code=7&cid= followed
            // by the channel name.
            GoInviteActivity.goToInvite(this@InviteFriendsActivity, inviteBean.share_link+"&cid=${LibraryConfig.APP_CHANNEL_NAME}")
        }
        mVM.postUserEarningsResult.observe(this) { entity: UserEarningsEntity ->
            mVDB.txtNumber.text = entity.invites.toString()+""
            mVDB.txtMakeMoney.text = entity.earnings.toString()+""
            mVDB.txtWithdrawalMoney.text = entity.withdrawable.toString()+""
        }
        //任务数据
        initRecyclerViewData()
        mVDB.tv2.requestFocus()

        AdMobManager.getInstance()
            .showLoadInteraction(this, "邀请好友界面插屏")
    }

    private fun initRecyclerViewData() {
        // Must run before rewardTaskList is read below, since the log, the adapter and the
        // visibility check all use the list this call fills.
        mVM.initRewardTaskList()
        mVDB.rvRewardTask.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        LogUtils.e("邀请数据L：" + mVM.rewardTaskList.size)
        val taskAdapter = RewardTaskAdapter(this, mVM.rewardTaskList)
        mVDB.rvRewardTask.adapter = taskAdapter
        // The whole task card is hidden when the list is empty, so no blank card shows.
        if (mVM.rewardTaskList.isNullOrEmpty()) {
            mVDB.cardViewRewardTask.visibility = View.GONE
        } else {
            mVDB.cardViewRewardTask.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.image_return) {
            //返回
            onBackPressed()

        } else if (v.id == R.id.tv_invite) {
            //好友邀请
            showDialog()
            // The dialog opened just above stays up until postHttpResult or errorResult fires.
            mVM.postUserInviteCode()

        } else if (v.id == R.id.txt_invite_detail) {
            //邀请明细

        } else if (v.id == R.id.txt_withdrawal) {
            //提现记录
            startActivity(WithdrawActivity::class.java)
        }
    }

    /**
     * Requesting earnings here rather than in initView refreshes the three counters each time the
     * page becomes visible, for example after returning from GoInviteActivity or WithdrawActivity.
     */
    override fun onResume() {
        super.onResume()
        //刷新获取金额数据
        mVM.postUserEarnings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interstitial that initView requested through showLoadInteraction.
        AdMobManager.getInstance()
            .releaseInterstitialFullAd()
    }


}
