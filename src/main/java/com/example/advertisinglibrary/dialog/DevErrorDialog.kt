/*
 * Shows a caller-supplied title, message and confirm label, then closes itself and reports which
 * view was tapped through onItemClickListener. Confirm and txt_error each map to one callback,
 * while iv_close just closes the dialog.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.advertisinglibrary.R

/**
 * 错误提示弹窗
 */
class DevErrorDialog(
    var dialogContext: Activity,
    var txtTitle: String,
    var txtContent: String,
    var txtConfirm: String = "确认",
    var click: onItemClickListener
) : Dialog(dialogContext), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_dev_error)
        setCanceledOnTouchOutside(true)
        // Placed after setCanceledOnTouchOutside(true), this leaves the dialog non-cancelable, so
        // only the three wired views close it.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_title).text = txtTitle
        findViewById<TextView>(R.id.tv_content).text = txtContent
        // txtConfirm defaults to 确认, but click comes after it in the constructor, so a caller
        // relying on that default must pass click by name.
        findViewById<TextView>(R.id.tv_confirm).text = txtConfirm
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_error).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        dismiss()
        when(view.id){
            R.id.tv_confirm -> {
                click.txtItemClick()
            }
            R.id.iv_close -> {

            }
            R.id.txt_error -> {
                click.errorItemClick()
            }
        }
    }

    interface onItemClickListener {
        fun txtItemClick()
        fun errorItemClick()
    }
}
