/*
 * Shows a withdrawal-success message with the amount and a confirm button. The dialog closes on
 * confirm, the back key or an outside touch.
 */
package com.example.advertisinglibrary.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.example.advertisinglibrary.R

/**
 *    <p>描    述：提现成功的Dialog
 */
class WithDrawDialog(var dialogContext: Context, var price: String) : Dialog(dialogContext) {
    var value = StringBuffer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_with_draw)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {
        val tvPrice = findViewById<TextView>(R.id.tvPrice)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        // Builds the amount as "￥" + price + "元" in the value buffer, so price "10.00" gives
        // "￥10.00元". price is shown as given, with no formatting.
        value.append("￥").append(price).append("元")
        tvPrice.text = value
        tvConfirm.setOnClickListener {
            dismiss()
        }
    }
}
