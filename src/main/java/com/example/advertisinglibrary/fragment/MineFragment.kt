/*
 * Builds the profile screen of the library: a fragment that fills a RecyclerView menu with entries
 * chosen by LibraryConfig flags, sends taps on entries and on header views to other activities,
 * web pages or the external browser, and shows the stored user's profile and balances. Data flows
 * from the view model's LiveData into the bound views. postLoginResult is seeded from
 * SharePreferencesUtil at setup, on each "readFragmentRefresh" bus event and whenever the fragment
 * becomes visible. postUserGroupCodeResult and postGroupSummaryPreView arrive from requests
 * started by the menu and by the visibility hook. The isInitFragment flag, set in onResume, holds
 * back visibility refreshes until initView has run.
 */
package com.example.advertisinglibrary.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.CustomerServiceActivity
import com.example.advertisinglibrary.activity.InviteFriendsActivity
import com.example.advertisinglibrary.activity.ReceiptsDetailActivity
import com.example.advertisinglibrary.activity.RegimentalRecruitmentActivity
import com.example.advertisinglibrary.activity.SettingActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.activity.WithViewCommanderActivity
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.adapter.MineAdapter
import com.example.advertisinglibrary.bean.MineItemBean
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.FragmentMineBinding
import com.example.advertisinglibrary.dialog.MasterBackstageDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.util.VibratorUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class MineFragment : BaseMVVMFragment<FragmentMineBinding, MineViewModel>(), View.OnClickListener {

    /**
     * Keeps the dialog created for entry id 8, so that one still showing can be dismissed before a
     * new one replaces it.
     */
    var txtDialog: MasterBackstageDialog? = null
    /**
     * Stays false until the first onResume; setUserVisibleHint reads it so that it does not touch
     * mVM or the binding before initView has run.
     */
    private var isInitFragment = false
    private var mineAdapter: MineAdapter? = null

    /**
     * 列表项数据
     * */
    private var mineItemBeans: ArrayList<MineItemBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers this fragment as the binding's click listener, so header view clicks arrive in
        // onClick below.
        mVDB.setClickListener(this)
        // The logo banner is shown or hidden only from the LibraryConfig flag, once for each view
        // creation.
        if (LibraryConfig.isHiddenMyLogo) {
            mVDB.ivMineItem1.visibility = View.GONE
        } else {
            mVDB.ivMineItem1.visibility = View.VISIBLE
        }
        //Adapter
        mVDB.rvMine.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // Menu order follows insertion order: income details, then the optional invite, tutorial
        // and recruitment entries, then customer service, agreement, privacy policy and settings.
        // The first argument of getInstance is the id the click handler switches on, not the
        // position.
        mineItemBeans = ArrayList()
        mineItemBeans?.add(MineItemBean.getInstance(1, R.drawable.icon_income, "收支明细"))
        LogUtils.e("ENABLE_INVITE_FRIENDS == " + LibraryConfig.ENABLE_INVITE_FRIENDS)
        // With all three optional flags off the list holds ids 1, 6, 3, 4, 5, so position 1 maps
        // to id 6 rather than 2.
        if (LibraryConfig.isInviteFriends) {
            mineItemBeans?.add(MineItemBean.getInstance(2, R.drawable.icon_invite_friends, "邀请好友"))
        }
        if (LibraryConfig.isEnableGameplayTutorial) {
            mineItemBeans?.add(MineItemBean.getInstance(7, R.drawable.icon_regimental_recruitment, "玩法教程"))
        }
        if (LibraryConfig.isEnableRegimentalRecruitment) {
            mineItemBeans?.add(MineItemBean.getInstance(9, R.drawable.icon_regimental_recruitment, "团长招募"))
        }

        mineItemBeans?.add(MineItemBean.getInstance(6, R.drawable.icon_lxkf, "联系客服"))
        mineItemBeans?.add(MineItemBean.getInstance(3, R.drawable.icon_agreement, "用户协议"))
        mineItemBeans?.add(MineItemBean.getInstance(4, R.drawable.icon_privacy_policy, "隐私政策"))
        mineItemBeans?.add(MineItemBean.getInstance(5, R.drawable.icon_setting, "我的设置"))
        // The listener reports an adapter position, and the code turns it back into an entry id
        // through mineItemBeans, so this list must stay the one the adapter displays.
        mineAdapter = MineAdapter(requireActivity(), mineItemBeans!!, object : MineAdapter.onItemClickListener {
            override fun onItemCallBack(position: Int) {
                // An id with no matching branch does nothing.
                when (mineItemBeans!![position].id) {
                    1 -> {
                        // 收支明细
                        startActivity(requireActivity(), ReceiptsDetailActivity::class.java)
                    }
                    2 -> {
                        // 邀请好友
                        startActivity(requireActivity(), InviteFriendsActivity::class.java)
                    }
                    3 -> {
                        // 用户协议
                        WebViewActivity.startWebActivity(requireActivity(), "用户协议", SpConfig.AGREEMENT_URL)
                    }
                    4 -> {
                        // 隐私政策
                        WebViewActivity.startWebActivity(requireActivity(), "隐私政策", SpConfig.PRIVACY_POLICY_URL)
                    }
                    5 -> {
                        // 我的设置
                        startActivity(requireActivity(), SettingActivity::class.java)
                    }
                    6 -> {
                        // 联系客服
                        startActivity(requireActivity(), CustomerServiceActivity::class.java)
                    }
                    7 -> {
                        // 玩法教程
                        WebViewActivity.startWebActivity(requireActivity(), "玩法教程", SpConfig.GAMEPLAY_TUTORIAL_URL)
                    }
                    // Stops with a toast when the stored group_entry URL is empty, stops silently
                    // when no user is stored, and stops with a toast when is_group_leader is null,
                    // empty or "0". Otherwise it shows a dialog built from phone and dip that
                    // opens group_entry in WebViewActivity.
                    8 -> {
                        // 团长后台
                        if (SharePreferencesUtil.getInstance().settingEntity.group_entry.isNullOrEmpty()) {
                            ToastUtils.show("网址为空")
                            return
                        }
                        // Closes an earlier dialog still on screen before the reference is
                        // overwritten, so only one stays visible.
                        if (txtDialog != null && txtDialog!!.isShowing) {
                            txtDialog?.dismiss()
                        }
                        val userBean = SharePreferencesUtil.getInstance()
                            .userBean ?: return
                        if (userBean.user?.is_group_leader.isNullOrEmpty() || "0" == userBean.user?.is_group_leader) {

                            ToastUtils.show("您还不是团长")
                            return
                        }
                        txtDialog = MasterBackstageDialog(
                            requireActivity(),
                            "团长信息",
                            "账号：" + userBean.user?.phone + " \n 密码：" + userBean.user?.dip,
                            "进入后端",
                            object : MasterBackstageDialog.onItemClickListener {
                                override fun txtItemClick() {
                                    // group_entry is read again at click time rather than
                                    // captured, so it reflects settings saved after the dialog
                                    // opened.
                                    WebViewActivity.startWebActivity(
                                        requireActivity(),
                                        "团长后台",
                                        SharePreferencesUtil.getInstance().settingEntity.group_entry
                                    )
                                }
                            })
                        txtDialog?.show()
                    }
                    // Shows the loading dialog before the request; the result or error observer
                    // below dismisses it.
                    9 -> {
                        // 团长招募
                        showDialog()
                        mVM.postUserGroupCode()
                    }
                }
            }
        })
        mVDB.rvMine.adapter = mineAdapter
        // Observers are bound to this fragment as lifecycle owner and are registered on every
        // initView call.
        mVM.apply {
            postLoginResult.observe(this@MineFragment) {
                LogUtils.e("我的页，请求用户信息回调 $it")
                // An empty or missing avatar falls back to the bundled user icon.
                if (it.avatar.isNullOrEmpty()) {
                    Glide.with(requireActivity()).load(R.drawable.icon_user).into(mVDB.imgMineIcon)
                } else {
                    Glide.with(requireActivity()).load(it.avatar).into(mVDB.imgMineIcon)
                }
                mVDB.txtMineName.text = it.showName()
                mVDB.txtMineId.text = "会员ID：" + it.uuid

                // The commander panel is shown only for VIP group users. Advanced groups get the
                // third tip image and other VIP groups the second; non-VIP users get the first
                // image while the panel is hidden.
                if (it.isVipGroup()) {
                    mVDB.conLayoutCommander.visibility = View.VISIBLE
                    if (it.isAdvancedGroup()) {
                        Glide.with(requireActivity()).load(R.drawable.icon_share_team_tip3).into(mVDB.imgMineCommander)
                    } else {
                        Glide.with(requireActivity()).load(R.drawable.icon_share_team_tip2).into(mVDB.imgMineCommander)
                    }
                } else {
                    mVDB.conLayoutCommander.visibility = View.GONE
                    Glide.with(requireActivity()).load(R.drawable.icon_share_team_tip1).into(mVDB.imgMineCommander)
                }
                // The master id label is cleared rather than hidden when parent_uuid is empty.
                if (it.parent_uuid.isNullOrEmpty()) {
                    mVDB.txtMineMasterId.text = ""
                } else {
                    mVDB.txtMineMasterId.text = "| 师傅ID：" + it.parent_uuid
                }
                // Both coin values are formatted through VibratorUtil.conversionText before
                // display.
                mVDB.txtMakeMoney.text = VibratorUtil.conversionText(it.today_coins)
                mVDB.txtWithdrawalBalance.text = VibratorUtil.conversionText(it.withdrawable_coins)

            }
            // Any failed request clears the loading dialog. The cast requires the host activity to
            // be a BaseMVVMActivity, or it throws ClassCastException.
            errorResult.observe(this@MineFragment) {
                dismissDialog()
                LogUtils.e("w我的 " + " 连接失败：$it")
                ErrorResultUtil.errorResultToast(requireActivity() as BaseMVVMActivity<*, *>, it)
            }
            // 显示 邀请团长
            postUserGroupCodeResult.observe(this@MineFragment) {
                dismissDialog()
                LogUtils.e("团长信息：$it")
                // The code navigates only when share_link is non-null; a null link just closes the
                // loading dialog.
                it.share_link?.let { shareLink ->
                    RegimentalRecruitmentActivity.startRecruitmentActivity(requireActivity(), shareLink)
                }
            }
            // The bus payload is ignored: any post on this key reloads the stored user into
            // postLoginResult, which runs the profile observer above again.
            LiveEventBus.get<String>("readFragmentRefresh").observe(this@MineFragment) {
                LogUtils.e("刷新用户信息F")
                mVM.postLoginResult.value = SharePreferencesUtil.getInstance().userBean?.user
            }
            postGroupSummaryPreView.observe(this@MineFragment) {
                dismissDialog()
                LogUtils.e("团长提现信息：$it")
                // The values are shown as their plain string form. The withdrawable text is later
                // passed on by the txt_commander_go click.
                mVDB.txtCommanderWithdrawalBalance.text = "${it.withdrawable}"
                mVDB.txtCommanderMakeMoney.text = "${it.total}"
            }
            // Seeds the profile from the stored user right after the observers are attached, so
            // the header fills without waiting for a request.
            mVM.postLoginResult.value = SharePreferencesUtil.getInstance().userBean?.user
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests focus for the horse race lamp view, which a TextView marquee needs in order to
        // scroll.
        mVDB.tvMineHorseRaceLamp.requestFocus()
        isInitFragment = true
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Handles header clicks by view id. img_mine_icon has an empty branch, so tapping the
            // avatar does nothing.
            R.id.txt_go_withdrawal_balance -> {
                // 去提现
                startActivity(requireActivity(), WithdrawActivity::class.java)
            }
            R.id.txt_commander_go -> {
                // Passes the commander balance as the text currently displayed, which is whatever
                // postGroupSummaryPreView last set, or the layout's initial text.
                WithViewCommanderActivity.startCommanderActivity(
                    requireActivity(),
                    mVDB.txtCommanderWithdrawalBalance.text.toString()
                )
            }
            R.id.img_mine_icon -> {
                // 用户信息
            }
            R.id.iv_mine_item1 -> {
                // Both banner images open fixed URLs outside the app through showExternalBrowser.
                showExternalBrowser("https://logo-partner.example/ProductEn/index/0b3ed72f4dd67b89")
            }
            R.id.iv_mine_item2 -> {

                showExternalBrowser("https://h5-partner.example/#/?channelCode=demo")
            }
        }
    }

    /**
     * Opens a URL outside the app with ACTION_VIEW. When no activity resolves the intent, it
     * targets a browser component by class name. Any exception from parsing or starting, such as
     * ActivityNotFoundException, is logged instead of thrown.
     */
    fun showExternalBrowser(content: String) {
        try {
            val uri = Uri.parse(content)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri

            // 检查是否有应用可以处理这个 Intent
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                intent.resolveActivity(requireActivity().packageManager)
            } else {
                // 否则直接指定系统浏览器
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("跳转异常：$e")
        }
    }

    /**
     * Hosts that page fragments call this when visibility changes. Before the first onResume it
     * returns early. On becoming visible it requests the group summary and reloads the stored
     * user; becoming hidden does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isInitFragment) {/*第一次不回调，因为不可见的时候，fragment压根没初始化*/
            return
        }
        LogUtils.e("setUserVisibleHint  是否可见： $isVisibleToUser")
        if (isVisibleToUser) {
            mVM.postGroupSummaryPreView()
            mVM.postLoginResult.value = SharePreferencesUtil.getInstance().userBean?.user
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments; its data comes from LibraryConfig,
         * SharePreferencesUtil and the view model.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

}
