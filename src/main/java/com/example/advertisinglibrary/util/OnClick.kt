package com.example.advertisinglibrary.util

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * The binding attribute routes the listener through ClickGuard instead of setting it
 * directly.
 */
@BindingAdapter("onNotQuickClick")
fun onNotQuickClick(view:View,onClickListener: View.OnClickListener?=null){
    ClickGuard.click(view,onClickListener)
}

/**
 * Sets the listener unchanged, so every tap is delivered, and a null listener removes any existing
 * one.
 */
@BindingAdapter("onQuickClick")
fun onQuickClick(view:View,onClickListener: View.OnClickListener?=null){
    view.setOnClickListener(onClickListener)
}
