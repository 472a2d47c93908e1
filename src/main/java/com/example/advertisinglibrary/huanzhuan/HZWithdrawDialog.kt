/*
 * A modal dialog that prefills an address field and, on submit, hands the typed account and
 * address strings back through onItemClickListener. It can be closed by the close icon, by
 * touching outside it, or by pressing back.
 */
package com.example.advertisinglibrary.huanzhuan

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.example.advertisinglibrary.R

class HZWithdrawDialog constructor(
    var dialogContext: Activity,
    var address: String,
    var click: onItemClickListener
) : Dialog(dialogContext), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hz_with_draw)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bind).setOnClickListener(this)
        findViewById<EditText>(R.id.et_address).setText(address)
    }

    override fun onClick(view: View) {
        // Each click, whether close or submit, dismisses the dialog first; only tv_bind then reads
        // both fields and calls back.
        dismiss()
        when (view.id) {
            R.id.tv_bind -> click.itemClickResult(
                findViewById<EditText>(R.id.et_account).text.toString(),
                findViewById<EditText>(R.id.et_address).text.toString()
            )
        }
    }

    interface onItemClickListener {
        fun itemClickResult(number: String, address: String)
    }
}
