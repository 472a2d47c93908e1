/*
 * Shows a withdrawal screen with a title bar, the user's points read from stored preferences, and
 * clickable rows handled in onClick. The detail row opens HZReceiptsDetailActivity. Tapping the
 * withdraw text opens an HZWithdrawDialog prefilled with the view model's address, and its submit
 * callback shows a toast.
 */
package com.example.advertisinglibrary.huanzhuan

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityHzWithdrawBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils

class HZWithdrawActivity :
    BaseMVVMActivity<ActivityHzWithdrawBinding, HZWithdrawACViewModel>(), View.OnClickListener {
    var hzWithdrawDialog: HZWithdrawDialog? = null

    override fun getLayoutId(): Int? = R.layout.activity_hz_withdraw

    override fun initView(savedInstanceState: Bundle?) {
        // The layout binds its click handlers to this variable, so every clickable view in it
        // routes into onClick below.
        mvdb.clickListener = this
        mvdb.topTitle.txtTopTitle.text = "欢钻提现"
        mvdb.topTitle.imageReturn.setOnClickListener { onBackPressed() }
        mvdb.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))
        val userBean =
            SharePreferencesUtil.getInstance()
                .userBean
        // The text is set only when userBean, user and points are all non-null; otherwise the
        // layout's default text stays.
        userBean?.user?.points?.let { mvdb.txtMoney.text = it }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.lin_layout_detail -> startActivity(HZReceiptsDetailActivity::class.java)
            R.id.lin_layout_address -> {
            }
            R.id.txt_withdrawal_balance -> {
                // A dialog still showing from an earlier tap is dismissed before the field is
                // replaced, so only one stays on screen.
                if (hzWithdrawDialog?.isShowing == true) hzWithdrawDialog?.dismiss()
                hzWithdrawDialog = HZWithdrawDialog(
                    this,
                    mvm.address,
                    object : HZWithdrawDialog.onItemClickListener {
                        override fun itemClickResult(number: String, address: String) {
                            ToastUtils.show("已提交审核")
                        }
                    })
                hzWithdrawDialog?.show()
            }
        }
    }
}
