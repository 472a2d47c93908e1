/*
 * Shows a title, body text and one confirm button in a dialog with a transparent window
 * background, filling the texts from the constructor when the dialog is created. Tapping confirm
 * dismisses the dialog and then calls txtItemClick on the supplied listener.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.advertisinglibrary.R

/**
 *    <p>描    述：文本展示Dialog
 */
class TextShowDialog(
    var dialogContext: Activity, var txtTitle: String,
    var txtContent: String, var txtConfirm: String = "确认",
    var click: onItemClickListener
) : Dialog(dialogContext), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_text_show)
        setCanceledOnTouchOutside(true)
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    /**
     * Runs from onCreate after setContentView, because findViewById only finds these views once
     * dialog_text_show is inflated. tv_confirm is the only view given a click listener.
     */
    fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = txtTitle
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = txtContent
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.text = txtConfirm
        tvConfirm.setOnClickListener(this)
    }

    /**
     * dismiss runs before the branch, so the dialog is already closing when the listener's
     * txtItemClick is called.
     */
    override fun onClick(view: View) {
        dismiss()
        when (view.id) {
            R.id.tv_confirm -> {
                //确认
                click.txtItemClick()
            }
        }
    }

    interface onItemClickListener {
        fun txtItemClick()
    }
}
