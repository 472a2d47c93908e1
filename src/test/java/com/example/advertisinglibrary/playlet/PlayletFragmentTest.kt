/*
 * Hosts PlayletFragment in a plain FragmentActivity and lets the main looper run for 200 ms. It
 * then counts the shown titles that start with "《" and taps one, checking the episode line that
 * appears on the same page.
 */
package com.example.advertisinglibrary.playlet

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Backend.waitFor
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class PlayletFragmentTest {
    /** J50d: PlayletFragment, which nothing starts, shows the drama SDK's channel page; a drama plays there. */
    @Test
    fun dramaHomePageListsAndPlays() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = PlayletFragment.newInstance()
        // commitNow attaches the fragment synchronously, so requireView works right away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor(200) { false }
        assertEquals(6, Screen.texts(page.requireView()).count { it.startsWith("《") })
        // The label must match exactly, double space included, because Screen.find compares whole
        // texts.
        Screen.find(page.requireView(), "《江湖夜雨》  武侠 | 20集")!!.performClick()
        assertTrue(Screen.texts(page.requireView()).contains("江湖夜雨\n\n第 1 / 20 集"))
    }
}
