package com.example.advertisinglibrary.activity

import android.view.View
import com.example.advertisinglibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Backend.waitFor
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class DramaSearchActivityTest {
    /** J20: a search lists the matching dramas and a hit opens its player; a search that matches nothing empties the list. */
    @Test
    fun searchListsMatchesAndAnEmptySearchClearsThem() {
        val search = Robolectric.buildActivity(DramaSearchActivity::class.java).setup().get()
        fun find(query: String) {
            waitFor(400) { false }
            search.mvdb.edSearch.setText(query)
            Screen.find(search.window.decorView, "搜索")!!.performClick()
        }
        find("古装")
        assertTrue(waitFor { search.dramaItemAdapter?.data?.map { it.title } == listOf("锦绣山河") })
        search.mvdb.rvDramaHunt.getChildAt(0).findViewById<View>(R.id.lin_layout_search).performClick()
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        find("没有这部剧")
        assertTrue(waitFor { search.dramaItemAdapter!!.data.isEmpty() })
    }

    /** J20: a search whose hits fit one page ends the list: the footer under them says there is no more. */
    @Test
    fun aShortPageOfHitsEndsWithNoMore() {
        val search = Robolectric.buildActivity(DramaSearchActivity::class.java).setup().get()
        search.mvdb.edSearch.setText("古装")
        Screen.find(search.window.decorView, "搜索")!!.performClick()
        val end = search.getString(com.chad.library.R.string.brvah_load_end)
        assertTrue(waitFor { Screen.texts(search.mvdb.rvDramaHunt).contains(end) })
    }
}
