/*
 * Asks for an invite code and passes a non-empty entry to the listener when tv_bind is tapped;
 * tv_cancel just closes the dialog.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.util.ToastUtils

/**
 * 邀请码弹窗
 */
class InviteDialog(var dialogContext: Activity, var click: onItemClickListener) :
    Dialog(dialogContext), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bind).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Dismissal comes before any check, so every tap on either button closes the dialog.
        dismiss()
        when (view.id) {
            R.id.tv_bind -> {
                val invite: String = findViewById<EditText>(R.id.et_invite).text.toString()
                // Only a zero-length entry is rejected here, so a whitespace-only code still
                // reaches the listener. On empty input the dialog is already gone, so the user
                // sees just a toast and must reopen it.
                if (TextUtils.isEmpty(invite)) {
                    ToastUtils.show("请输入邀请码")
                    return
                }
                click.itemClickResult(invite)
            }
        }
    }

    //弹窗的方法回调编写
    interface onItemClickListener {
        fun itemClickResult(inviteCode: String)
    }
}
