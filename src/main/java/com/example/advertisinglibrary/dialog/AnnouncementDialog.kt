/*
 * Shows the content string in tv_content on a transparent-background dialog that tv_confirm
 * dismisses.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.example.advertisinglibrary.R

/**
 * 公告弹窗
 */
class AnnouncementDialog(var dialogContext: Activity, var content: String) : Dialog(dialogContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_announcement)
        setCanceledOnTouchOutside(true)
        // This runs after setCanceledOnTouchOutside(true) and resets cancelability, so neither
        // back presses nor outside taps close the dialog.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
        }
    }

}
