package com.example.advertisinglibrary.burialpoint

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Backend

@RunWith(RobolectricTestRunner::class)
class BurialPointUtilTest {
    @Test
    fun eventsReachTheServerOnceInitialised() {
        Backend.server
        // Countly sends its queue when 100 events wait (or every minute, or when the app goes to the background).
        repeat(100) { BurialPointUtil.cpAdEvent("show") }
        assertTrue(Backend.waitFor(15000) {
            Backend.server.countlyEvents().any { it["key"].asString == "cp_ad" && it["segmentation"].asJsonObject["cp_ad_type"].asString == "show" }
        })
    }
}
