/*
 * Adds a draggable floating customer-service button to BaseMVVMActivity. On every onStart,
 * rootBinding.imgKf is shown and placed at the position saved in SharePreferencesUtil under
 * kf_base_params_x and kf_base_params_y. A touch listener moves the view with the finger and saves
 * where it is released. A release within 10 px of the saved point counts as a tap and runs the
 * view's own OnClickListener. The action given to ClickGuard.click opens gotoCustomerService.
 */
package com.example.advertisinglibrary.mvvm

import android.graphics.Point
import android.os.Build
import android.view.MotionEvent
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import com.example.advertisinglibrary.util.ClickGuard
import com.example.advertisinglibrary.util.SharePreferencesUtil

abstract class BaseKtActivity<VDB : ViewDataBinding, VM : ViewModel> : BaseMVVMActivity<VDB, VM>() {

    var screenWidth = 0

    override fun onStart() {
        super.onStart()
        // The View.x and View.y setters used for placement exist from API 11 (Honeycomb) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            showFloatingView(rootBinding.imgKf)
        }
    }

    fun showFloatingView(view: View) {
        try {
            view.visibility = View.VISIBLE
            var x = SharePreferencesUtil.getInstance().getInt("kf_base_params_x", 0)
            var y = SharePreferencesUtil.getInstance().getInt("kf_base_params_y", 0)
            // A stored 0 is read as "never saved", so a button dragged to exactly x = 0 is reset
            // here. On a display 1080 px wide the default x is 1080 - 180 = 900.
            if (x == 0) {
                val point = Point()
                windowManager.defaultDisplay.getSize(point)
                x = point.x - 180
                view.x = x.toFloat()
                SharePreferencesUtil.getInstance().putInt("kf_base_params_x", x)
            }
            // The y default is 300 px from the top, with the same zero-means-unset rule.
            if (y == 0) {
                y = 300
                SharePreferencesUtil.getInstance().putInt("kf_base_params_y", y)
            }
            view.x = x.toFloat()
            view.y = y.toFloat()
            view.setOnTouchListener(object : View.OnTouchListener {
                // Despite their names, initialTouchX/Y hold the view's latest position. offsetX/Y
                // hold the finger's distance from the view's corner, so the view does not jump
                // when dragging starts.
                private var initialTouchX = 0f
                private var initialTouchY = 0f
                private var offsetX = 0f
                private var offsetY = 0f
                private var rawX = 0f
                private var rawY = 0f
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            rawX = event.rawX
                            rawY = event.rawY
                            // Example: finger at rawX 950 with view.x 900 gives offsetX 50, so a
                            // move to rawX 700 puts the view at 650.
                            offsetX = event.rawX - view.x
                            offsetY = event.rawY - view.y
                            initialTouchX = view.x
                            initialTouchY = view.y

                            // Returning true on DOWN is what makes the listener receive the MOVE
                            // and UP events that follow.
                            return true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            initialTouchX = event.rawX - offsetX
                            initialTouchY = event.rawY - offsetY
                            view.x = initialTouchX
                            view.y = initialTouchY
                            return true
                        }

                        MotionEvent.ACTION_UP -> {
                            // The stored values are the position before this gesture. Example:
                            // stored (900, 300) and released at (905, 296) differ by 5 and 4, both
                            // under 10, so it counts as a tap.
                            val posiX = SharePreferencesUtil.getInstance().getInt("kf_base_params_x", 0)
                            val posiY = SharePreferencesUtil.getInstance().getInt("kf_base_params_y", 0)
                            if (Math.abs(posiX - initialTouchX) < 10 && Math.abs(posiY - initialTouchY) < 10) {
                                try {
                                    // 尝试获取设置的点击事件
                                    val listenerInfoField = View::class.java.getDeclaredField("mListenerInfo")
                                    listenerInfoField.setAccessible(true)
                                    val listenerInfo = listenerInfoField[v]

                                    val onClickListenerField = listenerInfo.javaClass.getDeclaredField("mOnClickListener")
                                    onClickListenerField.setAccessible(true)
                                    val onClickListener = onClickListenerField[listenerInfo]

                                    // 判断是否有点击事件并执行
                                    if (onClickListener is View.OnClickListener) {
                                        onClickListener.onClick(v)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The release point is saved even after a tap, so drift under 10 px is
                            // kept as the new position.
                            SharePreferencesUtil.getInstance().putInt("kf_base_params_x", initialTouchX.toInt())
                            SharePreferencesUtil.getInstance().putInt("kf_base_params_y", initialTouchY.toInt())
                            return true
                        }
                    }
                    // Other actions such as ACTION_CANCEL fall through here and save no position.
                    return false
                }
            })


            ClickGuard.click(view) {
                gotoCustomerService()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
