/*
 * A confirm/cancel dialog that is built through BaseDialog.Builder. The builder inflates
 * dialog_message when it is constructed and wires both buttons to itself. A button click reaches
 * OnListener only after create() or show() has made the dialog.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.example.advertisinglibrary.R

/**
 * 消息对话框：一段消息，取消与确认两个按钮
 */
class MessageDialog {

    /**
     * Passing itself as the builder type keeps the inherited chain methods, such as
     * setCanceledOnTouchOutside, returning MessageDialog.Builder.
     */
    class Builder(activity: Activity) : BaseDialog.Builder<MessageDialog.Builder>(activity), View.OnClickListener {
        private var listener: OnListener? = null
        private val messageView: TextView

        init {
            // This must come before the findViewById calls, because the base findViewById
            // dereferences contentView with !! and would throw if it were still null.
            setContentView(R.layout.dialog_message)
            messageView = findViewById(R.id.tv_message)
            // Both buttons share this one listener, and onClick tells them apart by view id.
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        }

        fun setMessage(text: CharSequence?): Builder {
            messageView.text = text
            return this
        }

        /**
         * true makes the ClickableSpans in the message respond to taps.
         */
        fun setSpan(span: Boolean): Builder {
            if (span) {
                messageView.movementMethod = LinkMovementMethod.getInstance()
                // Without a transparent highlight, a tapped link would flash a highlight
                // background.
                messageView.highlightColor = Color.TRANSPARENT
            }
            return this
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        /**
         * The buttons only report to the listener; the listener dismisses the dialog itself.
         */
        override fun onClick(view: View) {
            // A click that arrives before the dialog exists finds dialog null and is ignored.
            val baseDialog = dialog ?: return
            when (view.id) {
                R.id.tv_confirm -> listener?.onConfirm(baseDialog)
                R.id.tv_cancel -> listener?.onCancel(baseDialog)
            }
        }
    }

    interface OnListener {
        fun onConfirm(dialog: BaseDialog)

        fun onCancel(dialog: BaseDialog)
    }
}
