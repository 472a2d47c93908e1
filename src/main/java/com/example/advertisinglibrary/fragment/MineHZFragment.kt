/*
 * Builds a profile screen: a header with avatar, name, member ID, coin balances and a commander
 * panel, above a menu list whose rows open other screens. initView builds the rows from
 * LibraryConfig flags and attaches the adapter. It then registers observers on the view model's
 * LiveData and on a LiveEventBus key, and finally seeds the header from the user cached in
 * SharePreferencesUtil. User data flows one way: cached or fetched user, then postLoginResult,
 * then the header views. isInitFragment is set on the first onResume and gates refreshes from
 * setUserVisibleHint until views and observers exist.
 */
package com.example.advertisinglibrary.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.example.advertisinglibrary.databinding.FragmentMineHzBinding
import com.example.advertisinglibrary.dialog.MasterBackstageDialog
import com.example.advertisinglibrary.huanzhuan.HZReceiptsDetailActivity
import com.example.advertisinglibrary.huanzhuan.HZWithdrawActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.util.VibratorUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Also serves as the click listener for the layout's views, handled in onClick.
 */
class MineHZFragment : BaseMVVMFragment<FragmentMineHzBinding, MineViewModel>(), View.OnClickListener {
    /**
     * Backs the adapter, and is also read by the item callback to map a clicked position to its
     * row id.
     */
    private var mineItemBeans: ArrayList<MineItemBean>? = null
    private var mineAdapter: MineAdapter? = null
    var txtDialog: MasterBackstageDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_hz
    }

    /**
     * False until the first onResume; while false, setUserVisibleHint does nothing beyond calling
     * super.
     */
    private var isInitFragment = false
    override fun initView(savedInstanceState: Bundle?) {
        // Hands this fragment to the binding, so clicks on the layout's bound views arrive in
        // onClick.
        mvdb.clickListener = this
        mvdb.rvMine.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        mineItemBeans = ArrayList()
        mineItemBeans!!.add(MineItemBean.getInstance(1, R.drawable.icon_income, "收支明细"))
        mineItemBeans!!.add(MineItemBean.getInstance(10, R.drawable.icon_income, "欢钻收支明细"))
        LogUtils.e("ENABLE_INVITE_FRIENDS == " + LibraryConfig.ENABLE_INVITE_FRIENDS)
        // Rows added under these flags shift the positions of every later row, which is why the
        // click callback switches on id rather than position.
        if (LibraryConfig.isInviteFriends) {
            mineItemBeans!!.add(MineItemBean.getInstance(2, R.drawable.icon_invite_friends, "邀请好友"))
        }
        if (LibraryConfig.isEnableGameplayTutorial) {
            mineItemBeans!!.add(MineItemBean.getInstance(7, R.drawable.icon_regimental_recruitment, "玩法教程"))
        }
        if (LibraryConfig.isEnableRegimentalRecruitment) {
            mineItemBeans!!.add(MineItemBean.getInstance(9, R.drawable.icon_regimental_recruitment, "团长招募"))
        }
        mineItemBeans!!.add(MineItemBean.getInstance(6, R.drawable.icon_lxkf, "联系客服"))
        mineItemBeans!!.add(MineItemBean.getInstance(3, R.drawable.icon_agreement, "用户协议"))
        mineItemBeans!!.add(MineItemBean.getInstance(4, R.drawable.icon_privacy_policy, "隐私政策"))
        mineItemBeans!!.add(MineItemBean.getInstance(5, R.drawable.icon_setting, "我的设置"))
        mineAdapter = MineAdapter(requireActivity(), mineItemBeans!!, object : MineAdapter.onItemClickListener {
            override fun onItemCallBack(position: Int) {
                // Dispatch is by row id, so optional rows do not change what a position does. With
                // all three flags off, the list is ids 1, 10, 6, 3, 4, 5, so position 2 resolves
                // to id 6 and opens customer service.
                when (mineItemBeans!![position].id) {
                    1 -> {  //收支明细
                        startActivity(requireActivity(),ReceiptsDetailActivity::class.java)
                    }
                    2 -> { //邀请好友
                        startActivity(requireActivity(),InviteFriendsActivity::class.java)
                    }
                    3 -> { //用户协议
                        WebViewActivity.startWebActivity(requireActivity(), "用户协议", SpConfig.AGREEMENT_URL)
                    }
                    4 -> { //隐私政策
                        WebViewActivity.startWebActivity(requireActivity(), "隐私政策", SpConfig.PRIVACY_POLICY_URL)
                    }
                    5 -> { //设置
                        startActivity(requireActivity(),SettingActivity::class.java)
                    }
                    6 -> { //联系客服
                        startActivity(requireActivity(), CustomerServiceActivity::class.java)
                    }
                    7 -> { //玩法教程
                        WebViewActivity.startWebActivity(
                            requireActivity(),
                            "玩法教程",
                            SpConfig.GAMEPLAY_TUTORIAL_URL
                        )
                    }
                    8 -> { //团队后台
                        if (TextUtils.isEmpty(SharePreferencesUtil.getInstance().getSettingEntity().group_entry)) {
                            ToastUtils.show("网址为空")
                            return
                        }
                        if (txtDialog != null && txtDialog!!.isShowing) {  txtDialog!!.dismiss() }
                        val userBean = SharePreferencesUtil.getInstance().getUserBean() ?: return
                        //是否为团长（0：否）
                        if (TextUtils.isEmpty(userBean.user?.is_group_leader) || "0" == userBean.user?.is_group_leader) {
                            ToastUtils.show("您还不是团长")
                            return
                        }
                        txtDialog = MasterBackstageDialog(requireActivity(),"团长信息","账号：${userBean.user?.phone} \n 密码：${userBean.user?.dip}","进入后端",
                            object : MasterBackstageDialog.onItemClickListener {
                                override fun txtItemClick() {
                                    WebViewActivity.startWebActivity(requireActivity(), "团长后台", SharePreferencesUtil.getInstance().getSettingEntity().group_entry)
                                }
                            })
                        txtDialog!!.show()
                    }
                    9 -> { //团长招募
                        // The loading dialog shown here is dismissed by either the
                        // postUserGroupCodeResult observer or the errorResult observer, whichever
                        // fires.
                        showDialog()
                        getMVM().postUserGroupCode()
                    }
                    10 -> {
                        startActivity(requireActivity(),HZReceiptsDetailActivity::class.java)
                    }
                }
            }
        })
        mvdb.rvMine.adapter = mineAdapter

        //用户信息回调
        getMVM().postLoginResult.observe(this) {
            LogUtils.e("我的页，请求用户信息回调 $it")
            if (TextUtils.isEmpty(it.avatar)) {
                Glide.with(requireActivity()).load(R.drawable.icon_user).into(mvdb.imgMineIcon)
            } else {
                Glide.with(requireActivity()).load(it.avatar).into(mvdb.imgMineIcon)
            }
            mvdb.txtMineName.text = it.showName()
            /**
             * 会员ID
             */
            mvdb.txtMineId.text = "会员ID：${it.uuid}"

            // Non-VIP users get the commander layout hidden. VIP users see it, with tip3 for
            // advanced group members and tip2 otherwise.
            if (it.isVipGroup()) {
                mvdb.conLayoutCommander.visibility = View.VISIBLE
                if (it.isAdvancedGroup()) {
                    //正式团长
                    Glide.with(requireActivity()).load(R.drawable.icon_share_team_tip3).into(mvdb.imgMineCommander)
                } else {
                    //会员
                    Glide.with(requireActivity()).load(R.drawable.icon_share_team_tip2).into(mvdb.imgMineCommander)
                }
            } else {
                mvdb.conLayoutCommander.visibility = View.GONE
                //会员
                Glide.with(requireActivity()).load(R.drawable.icon_share_team_tip1).into(mvdb.imgMineCommander)
            }

            /**
             * 师傅ID
             */
            if (TextUtils.isEmpty(it.parent_uuid)) {
                mvdb.txtMineMasterId.text = ""
                mvdb.txtMineMasterId.setVisibility(View.GONE)
            } else {
                mvdb.txtMineMasterId.setVisibility(View.VISIBLE)
                mvdb.txtMineMasterId.text = "师傅ID：" + it.parent_uuid
            }
            //今日总额
            mvdb.txtMakeMoney.text = VibratorUtil.conversionText(it.today_coins)
            //提现余额
            mvdb.txtWithdrawalBalance.text = VibratorUtil.conversionText(it.withdrawable_coins)

            // A null points value leaves whatever text the view already had.
            it.points?.let { points ->
                mvdb.txtMineHzNumber.text = points
            }
        }
        // The host activity must be a BaseMVVMActivity, otherwise this cast throws.
        getMVM().errorResult.observe(this) {
            dismissDialog()
            LogUtils.e("w我的 ", " 连接失败：$it")
            ErrorResultUtil.errorResultToast(requireActivity() as BaseMVVMActivity<*, *>, it)
        }
        getMVM().postUserGroupCodeResult.observe(this) {
            dismissDialog()
            LogUtils.e("团长信息：$it")
            // A null share link still dismisses the dialog but opens nothing.
            it.getShare_link()?.let { shareLink ->
                RegimentalRecruitmentActivity.startRecruitmentActivity(requireActivity(), shareLink)
            }
        }
        // The posted string is ignored. Any event re-posts the cached user to postLoginResult, so
        // the header observer redraws from stored data without a network call.
        LiveEventBus.get<String>("readFragmentRefresh").observe(this) {
            LogUtils.e("刷新用户信息F")
            SharePreferencesUtil.getInstance().getUserBean()?.user?.let { getMVM().postLoginResult.value = it }
        }
        // Writes the commander totals. The text written here is what the commander withdraw click
        // later passes on.
        getMVM().postGroupSummaryPreView.observe(this) {
            dismissDialog()
            LogUtils.e("团长提现信息：$it")
            //提现余额
            mvdb.txtCommanderWithdrawalBalance.text = "${it.withdrawable}"
            //总额
            mvdb.txtCommanderMakeMoney.text = "${it.total}"
        }
        // Set after the observers are attached, so the header is first filled from the cached
        // user; with no cached user the layout's header stays.
        SharePreferencesUtil.getInstance().getUserBean()?.user?.let { getMVM().postLoginResult.value = it }
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so this view regains focus after the user returns from
        // another screen.
        mvdb.tvMineHorseRaceLamp.requestFocus()
        // A page shown before its first onResume had its visibility change ignored, so its
        // commander summary is fetched here.
        if (!isInitFragment && userVisibleHint) getMVM().postGroupSummaryPreView()
        // Set after the check above, so the initial fetch runs at most once, on the first resume.
        isInitFragment = true
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its state comes from the view model and
         * shared preferences.
         */
        fun newInstance(): MineHZFragment {
            return MineHZFragment()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_go_withdrawal_balance -> { //跳转提现
                startActivity(requireActivity(), WithdrawActivity::class.java)
            }
            R.id.txt_commander_go -> {//立即提现
                // Passes the balance as currently displayed, so it reflects the last group summary
                // received, or the layout's default text before one arrives.
                WithViewCommanderActivity.startCommanderActivity(requireActivity(),mvdb.txtCommanderWithdrawalBalance.text.toString())
            }
            R.id.img_mine_icon -> {

            }
            R.id.txt_mine_hz_number -> { //跳转欢钻提现
                val block_transfer_status = SharePreferencesUtil.getInstance().getSettingEntity().block_transfer_status
                LogUtils.e("是否跳转欢钻页面： " + block_transfer_status)
                // Only an explicit "0" blocks the transfer screen. An empty status or any other
                // value, for example "1", opens HZWithdrawActivity.
                if (TextUtils.isEmpty(block_transfer_status) || "0" != block_transfer_status.toString()) {
                    startActivity(requireActivity(),HZWithdrawActivity::class.java)
                }
            }

            // Both image items open fixed external pages through showExternalBrowser.
            R.id.iv_mine_item1 -> {
                showExternalBrowser("https://shop.example/ProductEn/index/0b3ed72f4dd67b89")
            }
            R.id.iv_mine_item2 -> {
                showExternalBrowser("https://h5.example/#/?channelCode=demo")
            }
        }
    }

    /**
     * Opens the address with ACTION_VIEW when some app can handle it. Otherwise it targets the
     * platform browser activity by class name. If that activity is absent too, startActivity
     * throws, and the catch only logs, so the click does nothing.
     */
    fun showExternalBrowser(content: String) {
        try {
            val uri = Uri.parse(content)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                intent.resolveActivity(requireActivity().packageManager)
                startActivity(intent)
            } else {
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("跳转异常：" + e.toString())
        }
    }
    /**
     * This hint is delivered by pager adapters that use it. Before the first onResume the call
     * only updates super. After that, becoming visible refetches the commander summary and
     * re-posts the cached user to refresh the header; becoming hidden does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isInitFragment) {
            return
        }
        LogUtils.e("setUserVisibleHint  是否可见： $isVisibleToUser")
        if (isVisibleToUser) {
            getMVM().postGroupSummaryPreView()
            SharePreferencesUtil.getInstance().getUserBean()?.user?.let { getMVM().postLoginResult.value = it }
        }
    }
}
