/*
 * Contact customer service screen. The binding sends clicks from the layout to this activity's
 * onClick, which branches on the view id. Joining the player group reads a QR URL from the saved
 * settings and shows it in a JoinPlayerDialog. That dialog can hand back a bitmap, which is saved
 * to the gallery. The other two ids call gotoCustomerService and showKfDialog.
 */
package com.example.advertisinglibrary.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityCustomerServiceBinding
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.MediaUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils

/**
 * 联系客服
 */
class CustomerServiceActivity : BaseKtActivity<ActivityCustomerServiceBinding, HttpViewModel>(), View.OnClickListener {

    /**
     * Holds at most one dialog at a time. Each tap replaces it with a new instance.
     */
    var joinPlayerDialog: JoinPlayerDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_service
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without this assignment the layout's click bindings would not reach onClick.
        mvdb.clickListener = this
        mvdb.topTitle.txtTopTitle.text ="联系客服"
        mvdb.topTitle.imageReturn.setOnClickListener { onBackPressed() }
        mvdb.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txt_Join_player -> {
                val qrUrl = SharePreferencesUtil.getInstance().settingEntity.player_group_url
                // A null or empty URL only shows a toast, and no dialog is created.
                if (qrUrl.isNullOrEmpty()) {
                    ToastUtils.show("数据获取失败，请稍后再试")
                    return
                }
                // Any dialog still showing is dismissed before it is replaced, so two never stack.
                if (joinPlayerDialog != null && joinPlayerDialog!!.isShowing) {
                    joinPlayerDialog?.dismiss()
                }
                joinPlayerDialog = JoinPlayerDialog(this, qrUrl,object : JoinPlayerDialog.onItemClickListener{
                    override fun saveItemClick(bitmap: Bitmap?) {
                        // A null bitmap from the dialog is reported as a failed save without
                        // calling MediaUtil.
                        if (null == bitmap) {
                            ToastUtils.show("保存失败")
                            return
                        }
                        MediaUtil.savePuzzleBitmap(this@CustomerServiceActivity, bitmap, "dhfj",result = { success,file ->
                            if (success) {
                                // The bitmap is recycled only after a successful save, so it must
                                // not be drawn afterwards. After a failure it is left intact.
                                bitmap.recycle()
                                ToastUtils.show("已成功保存到相册")
                            } else {
                                ToastUtils.show("保存失败，请重试")
                            }
                        })
                    }

                })
                joinPlayerDialog?.show()
            }
            R.id.txt_customer_service -> {
                gotoCustomerService()
            }
            // The error entry opens showKfDialog rather than a separate screen.
            R.id.txt_error -> {
                showKfDialog()
            }

        }

    }


}
