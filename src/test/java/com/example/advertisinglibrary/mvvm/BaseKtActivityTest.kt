/*
 * Checks the floating customer-service button on CustomerServiceActivity. A touch without movement
 * starts WebViewActivity. A drag moves the button by the finger's final offset without starting
 * anything. A following ReceiptsDetailActivity places its own button at the dragged position.
 * touch builds the whole gesture from one start point, so each move is an offset from where the
 * finger went down.
 */
package com.example.advertisinglibrary.mvvm

import android.view.MotionEvent
import android.view.View
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.CustomerServiceActivity
import com.example.advertisinglibrary.activity.ReceiptsDetailActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.activity.storeServerSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Backend
import testsupport.Backend.waitFor

@RunWith(RobolectricTestRunner::class)
class BaseKtActivityTest {

    /** A finger on the button at its point (dx, dy) of the window: down, moved through [path], up. */
    private fun touch(button: View, vararg path: Pair<Float, Float>) {
        // The start point is 10 px inside the button's top-left corner, and each path pair is
        // added to it; (100, 200) ends the finger 100 right and 200 down.
        val points = listOf(button.x + 10 to button.y + 10) + path.map { (x, y) -> button.x + 10 + x to button.y + 10 + y }
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            // The down event and every move share event time 0; only the action and the
            // coordinates change.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        val (x, y) = points.last()
        // The up event repeats the last point, so the gesture ends where the finger stopped. With
        // no path, that is the down point, which makes a tap.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun floatingServiceButtonIsDraggedAndTapped() {
        Backend.signIn()
        storeServerSettings()
        val screen = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        val button = screen.findViewById<View>(R.id.img_kf)
        assertEquals(View.VISIBLE, button.visibility)
        val (x, y) = button.x to button.y

        touch(button) // a tap
        assertEquals(WebViewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Waits 350 ms on a condition that is never true, letting the main looper run between the
        // two gestures.
        waitFor(350) { false }
        touch(button, 30f to 60f, 100f to 200f) // a drag
        assertNull(shadowOf(screen).nextStartedActivity)
        // The button moves by exactly the final offset (100, 200), not by the intermediate (30,
        // 60).
        assertEquals(x + 100 to y + 200, button.x to button.y)

        val next = Robolectric.buildActivity(ReceiptsDetailActivity::class.java).setup().get()
        // The new activity's button starts at the dragged position, so that position outlives the
        // first screen.
        assertEquals(x + 100 to y + 200, next.findViewById<View>(R.id.img_kf).run { this.x to this.y })
    }
}
