/*
 * Checks that the drama player counts through episodes and gates them behind an ad unlock. The
 * test finds a drama through the SDK search and opens DramaDetailActivity for the first hit from a
 * bare host activity. It then steps through four episodes with the next-episode button, reading
 * the episode label at each, and counts the unlock-start log lines. FREE_SET is static, so restore
 * sets it back to 0 after each test.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.example.advertisinglibrary.playlet.DJXHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.Backend.waitFor
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class DramaDetailActivityTest {
    @After
    fun restore() {
        DJXHolder.FREE_SET = 0
    }

    /** J21: the drama player plays the free episodes (FREE_SET), then asks once to unlock LOCK_SET more by ad. */
    @Test
    fun playsFreeEpisodesThenUnlocksTheNextByAd() {
        DJXHolder.FREE_SET = 2
        val hits = ArrayList<DJXDrama>()
        DJXSdk.service().searchDrama("锦绣山河", false, 1, 1, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>, others: DJXOthers?) { hits.addAll(data) }
            override fun onError(error: DJXError) {}
        })
        // The search answers through its callback, so the test waits for a hit before opening the
        // player.
        waitFor { hits.isNotEmpty() }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DramaDetailActivity.goToDramaDetail(host, hits[0])
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val seen = ArrayList<String>()
        repeat(4) {
            if (it > 0) Screen.find(detail.window.decorView, "下一集")!!.performClick()
            waitFor(100) { false }
            // The episode line is the text after the last newline of the view whose text starts
            // with the drama title.
            seen.add(Screen.texts(detail.window.decorView).first { it.startsWith("锦绣山河") }.substringAfterLast("\n"))
        }
        assertEquals(listOf("第 1 / 40 集", "第 2 / 40 集", "第 3 / 40 集", "第 4 / 40 集"), seen)
        assertEquals(1, ShadowLog.getLogs().count { it.msg.startsWith("unlockFlowStart") })
    }
}
