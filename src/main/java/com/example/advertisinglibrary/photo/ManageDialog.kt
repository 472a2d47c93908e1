/*
 * Shows a fixed-size, non-cancelable dialog from the dialog_puzzle_manage layout, optionally with
 * a line of text; show and dismiss are guarded by isShowing and catch exceptions, and setIsShow
 * maps a boolean onto them.
 */
package com.example.advertisinglibrary.photo

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.advertisinglibrary.R

class ManageDialog(val activity: Activity, val title: String? = null) : Dialog(activity, R.style.manage_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(activity, R.layout.dialog_puzzle_manage, null)
        val tvEmpty = contentView.findViewById<TextView>(R.id.tx_empty)
        // With a null title, tx_empty keeps the text and visibility the layout gives it.
        title?.run {
            tvEmpty.text = this
            tvEmpty.visibility = View.VISIBLE
        }
        setContentView(contentView)
        setCancelable(false)
        activity.windowManager.defaultDisplay
        // Window attributes are set after setContentView; width and height both come from dp_130,
        // so the dialog is square.
        val params = window!!.attributes
        params.width = activity.resources.getDimensionPixelOffset(R.dimen.dp_130)
        params.height = activity.resources.getDimensionPixelOffset(R.dimen.dp_130)
        window!!.attributes = params
    }


    override fun show() {
        try {
            // Skips the call when the dialog is already visible; any exception is printed and not
            // rethrown.
            if (!isShowing) {
                super.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            if (isShowing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setIsShow(it: Boolean) {
        if (it) {
            show()
        } else {
            dismiss()
        }

    }

}
