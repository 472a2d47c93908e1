/*
 * Membership purchase screen that starts a WeChat payment for the tier the user picks. A tap on a
 * tier button shows the progress dialog and asks GoHeadViewModel for an order. The order's payload
 * then goes to WechatHelper, and the pay result comes back as a toast or a dialog. Each request
 * path calls dismissDialog before reacting, so the progress dialog closes whether the order
 * succeeds or fails.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View

import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityGoHeadBinding
import com.example.advertisinglibrary.dialog.TextShowDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.wxapi.PayResultListener
import com.example.advertisinglibrary.wxapi.WechatHelper

/**
 *  购买会员页面
 */
class GoHeadActivity : BaseMVVMActivity<ActivityGoHeadBinding, GoHeadViewModel>(),
    View.OnClickListener {
    /**
     * Holds the last result dialog, so a new pay result can first close one that is still showing.
     */
    var txtDialog: TextShowDialog? = null
    override fun getLayoutId(): Int? {
        return R.layout.activity_go_head
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The binding sends its clicks to this activity, and onClick picks the action from the
        // view id.
        mVDB.clickListener = this
        mVM.postHttpResult.observe(this) {
            dismissDialog()
            // The order payload from the server goes straight to WechatHelper, which reports the
            // result through the listener below.
            WechatHelper.getInstance(application, LibraryConfig.WX_APP_ID).PayWXOrder(this, it.payload, object : PayResultListener {


                override fun onPayResult(isSuccess: Boolean, message: String?) {
                    // With a null message the pay result produces no toast and no dialog.
                    message?.let {
                        if (!isSuccess)
                            ToastUtils.show(it)
                        else {
                            // An open result dialog is closed before it is replaced, so two never
                            // stack up.
                            if (txtDialog != null && txtDialog!!.isShowing) {
                                txtDialog?.dismiss()
                            }
                            txtDialog = TextShowDialog(this@GoHeadActivity, "交易信息", it, "确认",
                                object : TextShowDialog.onItemClickListener {
                                    // Its confirm button does nothing more, so the dialog only
                                    // shows the message.
                                    override fun txtItemClick() {

                                    }
                                })
                            txtDialog?.show()
                        }
                    }

                }

                override fun onPayCancel() {
                    ToastUtils.show("取消支付")
                }

            })
        }
        // A failed order request closes the progress dialog, and ErrorResultUtil then shows the
        // error.
        mVM.errorResult.observe(this) {
            dismissDialog()
            ErrorResultUtil.errorResultToast(this, it)
        }

    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_return -> {
                onBackPressed()
            }
            //普通会员
            R.id.txt_go_head -> {
                // The progress dialog opened here is closed in the postHttpResult or errorResult
                // observer.
                showDialog()
                mVM.postUserInviteCode("normal")
            }
            //高级会员
            R.id.txt_advanced -> {
                showDialog()
                mVM.postUserInviteCode("advanced")
            }
        }
    }
}
