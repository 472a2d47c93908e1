/*
 * Shows a title, a content text and a confirm label in a dialog. Only a confirm tap is reported to
 * the caller, while the close icon just dismisses.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.advertisinglibrary.R

class MasterBackstageDialog(var dialogContext: Activity, var txtTitle: String, var txtContent: String, var txtConfirm: String = "确认", var click: onItemClickListener) : Dialog(dialogContext),
    View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_master_backstage)
        setCanceledOnTouchOutside(true)
        // This runs after setCanceledOnTouchOutside(true), which on the platform Dialog also turns
        // cancelable on. This call turns it back off, so the dialog closes only through its two
        // buttons.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_title).text = txtTitle
        findViewById<TextView>(R.id.tv_content).text = txtContent
        val viewConfirm = findViewById<TextView>(R.id.tv_confirm)
        viewConfirm .text = txtConfirm
        viewConfirm .setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)

    }

    interface onItemClickListener {
        fun txtItemClick()
    }

    override fun onClick(view: View) {
        // Every registered view dismisses the dialog first, and only tv_confirm then notifies
        // `click`.
        this.dismiss()
        when (view.getId()) {
            R.id.tv_confirm -> click.txtItemClick()
        }
    }

}
