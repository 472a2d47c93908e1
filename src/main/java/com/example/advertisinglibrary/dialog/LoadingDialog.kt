/*
 * A loading dialog with no title and a transparent window that wraps the layout's message text.
 * showLoading and hideLoading both check the current state first, so calling either one twice does
 * nothing the second time. showLoading also does nothing once the owning activity is finishing.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.Window

import com.example.advertisinglibrary.databinding.LoginlibDialogLoadingBinding

/**
 * 加载中弹窗，message 为空时显示布局自带的文字
 */
class LoadingDialog(var dialogContext: Activity, message: String?) : Dialog(dialogContext) {
    private val binding = LoginlibDialogLoadingBinding.inflate(LayoutInflater.from(dialogContext))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Back closes it; outside touches do not.
        setCanceledOnTouchOutside(false)
        // The transparent window background means only the layout's own drawables show around the
        // content.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (!message.isNullOrEmpty()) {
            binding.tvMessage.text = message
        }
    }

    fun showLoading() {
        // Showing a dialog on an activity that is finishing can fail with a window token error, so
        // that case is skipped silently.
        if (!dialogContext.isFinishing && !isShowing) {
            show()
        }
    }

    fun hideLoading() {
        if (isShowing) {
            dismiss()
        }
    }
}
