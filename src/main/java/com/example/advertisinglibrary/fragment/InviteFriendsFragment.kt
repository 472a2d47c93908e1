/*
 * Shows the invite-friends page: the user's profile header, promotion and commission counts, and
 * entry points to the wallet, earnings, apprentice and profile screens. Every click goes through
 * onClick via the binding's click listener. The promotion click shows a loading dialog and asks
 * the view model for an invite code. Observers registered in bindEvent then close the dialog and
 * either open the invite screen or show the error. Profile and summary data load only when
 * setUserVisibleHint reports the page visible after the first onResume has set isInitFragment.
 */
package com.example.advertisinglibrary.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.GoInviteActivity
import com.example.advertisinglibrary.activity.MyApprenticeActivity
import com.example.advertisinglibrary.activity.MyEarningsActivity
import com.example.advertisinglibrary.activity.MyInformationActivity
import com.example.advertisinglibrary.activity.MyPurseActivity
import com.example.advertisinglibrary.bean.InviteCodeEntity
import com.example.advertisinglibrary.databinding.FragmentInviteFriendsBinding
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.MediaUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils

class InviteFriendsFragment :
    BaseMVVMFragment<FragmentInviteFriendsBinding, InviteFriendsViewModel>(),
    View.OnClickListener {
    
    /**
     * Becomes true on the first onResume and is never reset; until then setUserVisibleHint makes
     * no request and writes no LiveData.
     */
    private var isInitFragment = false
    
    /**
     * Held so a dialog that is still showing can be dismissed before the next join-player click
     * creates a new one.
     */
    var joinPlayerDialog: JoinPlayerDialog? = null
    
    companion object {
        fun newInstance(): InviteFriendsFragment {
            return InviteFriendsFragment()
        }
    }
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_friends
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        // When the library config hides the profile section, its entry row is removed from the
        // layout.
        if (LibraryConfig.isHiddenMyInformation()) {
            mVDB.conLayoutMyInformation.visibility = View.GONE
        }
        MediaUtil.heartBeat(mVDB.imgImmediatePromotion)
    }
    
    override fun bindEvent() {
        super.bindEvent()
        mVM.postHttpResult.observe(this) { entity: InviteCodeEntity ->
            dismissDialog()
            // A null or empty share link ends with a toast and no navigation. Otherwise the
            // channel name is appended as a cid parameter with a leading &, so a link ending in
            // ?id=5 becomes ?id=5&cid= followed by the channel name.
            if (entity.share_link.isNullOrEmpty()) {
                ToastUtils.show("邀请失败")
                return@observe
            }
            GoInviteActivity.goToInvite(
                requireActivity(),
                entity.share_link + "&cid=" + LibraryConfig.APP_CHANNEL_NAME
            )
        }
        // A failed request also closes the loading dialog shown on the promotion click.
        mVM.errorResult.observe(this) {
            dismissDialog()
            ErrorResultUtil.errorResultToast(requireActivity() as BaseMVVMActivity<*, *>, it)
        }
        // Filled by setUserVisibleHint from the stored user. A null or empty avatar falls back to
        // the bundled user icon, and the commander badge shows only for VIP-group users.
        mVM.loginEntityResult.observe(this) {
            LogUtils.e("邀请fragment user  数据： $it")
            if (it.avatar.isNullOrEmpty()) {
                Glide.with(requireActivity())
                    .load(R.drawable.icon_user)
                    .into(mVDB.imgIcon)
            } else {
                Glide.with(requireActivity())
                    .load(it.avatar)
                    .into(mVDB.imgIcon)
            }
            mVDB.txtName.text = it.showName()
            mVDB.txtMineId.text = "会员ID：" + it.uuid
            if (it.isVipGroup()) {
                mVDB.imgCommander.visibility = View.VISIBLE
            } else {
                mVDB.imgCommander.visibility = View.GONE
            }
        }
        // invites and commissions are read with safe calls. When either is null, the string
        // template writes the text null, so txtNewToday shows null if invites is absent.
        mVM.postPopularizeResult.observe(this) {
            mVDB.txtMyFans.text = "${it.fans}"
            mVDB.txtNewToday.text = "${it.invites?.today}"
            mVDB.txtAddedYesterday.text = "${it.invites?.yesterday}"
            mVDB.txtTodayEarnings.text = "${it.commissions?.today}"
            mVDB.txtMyWallet.text = "${it.commissions?.total}"
            mVDB.txtHeadcount.text = "${it.commissions?.yesterday}"
        }
    }
    
    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_immediate_promotion -> {
                // The dialog stays up until the invite code result or its error reaches an
                // observer in bindEvent.
                showDialog()
                mVM.postUserInviteCode()
            }
            
            R.id.img_join_player -> {
                // The group URL comes from stored settings; without one the user gets a toast and
                // no dialog opens.
                val playerUrl = SharePreferencesUtil.getInstance()
                    .getSettingEntity().player_group_url
                if (playerUrl.isNullOrEmpty()) {
                    ToastUtils.show("数据获取失败，请稍后再试")
                    return
                }
                // Dismissing first keeps two dialogs from stacking once the reference is replaced
                // below.
                if (joinPlayerDialog != null && joinPlayerDialog!!.isShowing) {
                    joinPlayerDialog?.dismiss()
                }
                joinPlayerDialog =
                    JoinPlayerDialog(
                        requireActivity(),
                        playerUrl,
                        object : JoinPlayerDialog.onItemClickListener {
                            
                            // A null bitmap counts as a failed save. The bitmap is recycled only
                            // after a successful save, so after a failure it stays usable for
                            // another attempt.
                            override fun saveItemClick(bitmap: Bitmap?) {
                                if (bitmap == null) {
                                    ToastUtils.show("保存失败")
                                    return
                                }
                                MediaUtil.savePuzzleBitmap(
                                    requireActivity(),
                                    bitmap,
                                    "dhfj"
                                ) { success: Boolean, _: String ->
                                    if (success) {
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
            
            // This and the remaining cases open a screen through the base fragment's
            // startActivity, passing the host activity.
            R.id.con_layout_my_wallet -> {
                startActivity(requireActivity(), MyPurseActivity::class.java)
            }
            
            R.id.con_layout_my_earnings -> {
                startActivity(requireActivity(), MyEarningsActivity::class.java)
            }
            //我的徒弟
            R.id.con_layout_my_apprentice -> {
                startActivity(requireActivity(), MyApprenticeActivity::class.java)
            }
            //我的资料
            R.id.con_layout_my_information -> {
                startActivity(requireActivity(), MyInformationActivity::class.java)
            }
        }
    }
    
    /**
     * Ignored until the first onResume. Each time the page becomes visible, the summary is
     * requested again and the cached user is pushed into loginEntityResult, which the observer in
     * bindEvent renders.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isInitFragment) {
            return
        }
        LogUtils.e("setUserVisibleHint  是否可见： $isVisibleToUser")
        if (isVisibleToUser) {
            mVM.postPopularizeSummary()
            mVM.loginEntityResult.value = SharePreferencesUtil.getInstance().getUserBean()?.user
        }
    }
    
    override fun onResume() {
        super.onResume()
        // The first resume only enables loading; it does not itself request any data.
        isInitFragment = true
    }
}
