/*
 * Collects an account and a name from two input fields and hands them to the caller's listener
 * when tv_bind is tapped; tv_cancel only closes the dialog.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.advertisinglibrary.R

/**
 * 绑定支付宝支付
 */
class BindPayDialog(var dialogContext: Activity, var click: onItemClickListener) :
    Dialog(dialogContext), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind_pay)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bind).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Every registered click closes the dialog first, whichever view was tapped.
        dismiss()
        when (view.id) {
            R.id.tv_bind -> {
                // Both fields are read as typed and may be empty; account goes to aliLoginId and
                // name goes to realName.
                val account = findViewById<EditText>(R.id.et_account).text.toString()
                val name = findViewById<EditText>(R.id.et_name).text.toString()
                click.itemClickResult(account, name)
            }
        }
    }

    interface onItemClickListener {
        fun itemClickResult(aliLoginId: String, realName: String)
    }
}
