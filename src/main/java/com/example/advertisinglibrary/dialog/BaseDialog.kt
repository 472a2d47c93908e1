package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout

/**
 * Dialog built through a Builder: the builder holds the content view and the flags, and show()
 * creates the dialog on first use and shows it.
 */
open class BaseDialog(context: Context) : Dialog(context) {

    /**
     * B is the concrete builder, so the chain keeps its type, e.g.
     * MessageDialog.Builder(activity).setCanceledOnTouchOutside(false).setListener(...).
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(val activity: Activity) {
        private var contentView: View? = null
        private var canceledOnTouchOutside = true

        /**
         * Null until create() or show() runs.
         */
        var dialog: BaseDialog? = null
            private set

        /**
         * Inflates the layout at once, so its views can be filled before the dialog exists.
         */
        fun setContentView(layoutId: Int): B {
            contentView = LayoutInflater.from(activity).inflate(layoutId, FrameLayout(activity), false)
            return this as B
        }

        fun setCanceledOnTouchOutside(cancel: Boolean): B {
            canceledOnTouchOutside = cancel
            return this as B
        }

        fun <V : View> findViewById(id: Int): V {
            return contentView!!.findViewById(id)
        }

        open fun create(): BaseDialog {
            val baseDialog = BaseDialog(activity)
            baseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view = contentView!!
            baseDialog.setContentView(view, view.layoutParams)
            baseDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            baseDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog = baseDialog
            return baseDialog
        }

        fun show(): BaseDialog {
            val baseDialog = dialog ?: create()
            baseDialog.show()
            return baseDialog
        }
    }
}
