/*
 * Opens MainActivity with HIDDEN_PLAY_LET set to "1" and takes its PlayLetMainFragment, whose
 * child fragments hold the drama, film and series lists behind three tabs. The tests tap tabs,
 * category chips and list rows, then build the activity that tapping started from its intent and
 * check its views. The playback test drives VideoPlayActivity through pause, landscape and an
 * episode change, then advances the main looper's clock so one episode runs out. The flag is reset
 * after each test.
 */
package com.example.advertisinglibrary.playlet

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.DramaDetailActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Backend
import testsupport.Backend.waitFor
import testsupport.Screen
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayLetMainFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var playlet: PlayLetMainFragment

    @Before
    fun openPlayletTab() {
        LibraryConfig.HIDDEN_PLAY_LET = "1"
        Backend.signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        playlet = main.supportFragmentManager.fragments.filterIsInstance<PlayLetMainFragment>().single()
    }

    @After
    fun restore() {
        LibraryConfig.HIDDEN_PLAY_LET = "0"
    }

    /**
     * Drains started intents until one names cls; earlier intents are discarded, and first()
     * throws if none matches.
     */
    private fun started(cls: Class<*>): Intent =
        generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == cls.name }

    /** J19: the 短剧 sub-tab under the MagicIndicator shows the drama SDK's categories and grid; a drama opens its player. */
    @Test
    fun dramaTabListsCategoriesAndDramasAndOpensOne() {
        // The tab labels in order; index 2 is "电视剧", which the pager position checked below
        // confirms.
        assertEquals(listOf("短剧", "电影", "电视剧"), Screen.texts(playlet.mvdb.tablayout))
        Screen.find(playlet.mvdb.tablayout, "电视剧")!!.performClick()
        assertEquals(2, playlet.mvdb.vpPlayLet.currentItem)
        Screen.find(playlet.mvdb.tablayout, "短剧")!!.performClick()
        val dramas = playlet.childFragmentManager.fragments.filterIsInstance<DramaHuntingFragment>().single()
        // Six dramas in the grid and seven category rows, one of which is the "推荐" chip used in
        // the next test.
        assertTrue(waitFor { dramas.dramaItemAdapter?.data?.size == 6 })
        assertEquals(7, dramas.mvdb.rvCategoryList.adapter!!.itemCount)
        dramas.mvdb.rvDramaHunt.getChildAt(0).findViewById<View>(R.id.con_layout_item).performClick()
        // The started intent is passed on so the detail screen opens the tapped drama; its text
        // shows episode 1 of 30.
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, started(DramaDetailActivity::class.java)).setup().get()
        assertTrue(Screen.texts(detail.window.decorView).contains("星河之约\n\n第 1 / 30 集"))
    }

    /** J19: a category chip other than 推荐 shows that category's dramas only; 推荐 shows them all again. */
    @Test
    fun categoryChipShowsOnlyItsDramas() {
        val dramas = playlet.childFragmentManager.fragments.filterIsInstance<DramaHuntingFragment>().single()
        assertTrue(waitFor { dramas.dramaItemAdapter?.data?.size == 6 && dramas.mvdb.rvCategoryList.childCount == 7 })
        // Returns the parent of the text view that holds the name, and that parent is what gets
        // clicked.
        fun chip(name: String) = Screen.find(dramas.mvdb.rvCategoryList, name)!!.parent as View
        chip("古装").performClick()
        // After "古装" is chosen, the list holds exactly one item of that type, and isLoadMore must
        // be false.
        assertTrue(waitFor { dramas.dramaItemAdapter!!.data.map { it.type } == listOf("古装") })
        assertTrue(!dramas.isLoadMore)
        chip("推荐").performClick()
        assertTrue(waitFor { dramas.dramaItemAdapter!!.data.size == 6 })
    }

    /** J19, J22: a last, short page ends each list: scrolled to its end, the footer under the dramas, films and series says there is no more. */
    @Test
    fun eachListEndsWithNoMoreAfterItsLastPage() {
        // The load-end text comes from the BRVAH library's own resources, so the check follows
        // that library's string.
        val end = main.getString(com.chad.library.R.string.brvah_load_end)
        fun <F> fragment(cls: Class<F>) = playlet.childFragmentManager.fragments.filterIsInstance(cls).single()
        val lists = listOf("短剧" to fragment(DramaHuntingFragment::class.java).mvdb.rvDramaHunt,
            "电影" to fragment(MovieFragment::class.java).mvdb.rvMovie, "电视剧" to fragment(TeleplayFragment::class.java).mvdb.rvTeleplay)
        for ((tab, list) in lists) {
            Screen.find(playlet.mvdb.tablayout, tab)!!.performClick()
            // Each poll scrolls to the last adapter item so the footer is laid out; the tab name
            // serves as the failure message.
            assertTrue(tab, waitFor { list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }; Screen.texts(list).contains(end) })
        }
    }

    /** J22: 电影 and 电视剧 list the server's programmes; a series plays its episodes: pause, full screen, the chosen one, then the next. */
    @Test
    fun filmsAndSeriesListAndPlayTheirEpisodes() {
        val movies = playlet.childFragmentManager.fragments.filterIsInstance<MovieFragment>().single()
        val series = playlet.childFragmentManager.fragments.filterIsInstance<TeleplayFragment>().single()
        // Both adapters must hold their two items before the first series row is tapped.
        assertTrue(waitFor { movies.movieAdapter?.data?.size == 2 && series.movieAdapter?.data?.size == 2 })
        assertEquals("示例电影一", movies.movieAdapter!!.data[0].name)
        series.mvdb.rvTeleplay.getChildAt(0).findViewById<View>(R.id.con_layout_item).performClick()
        val screen = Robolectric.buildActivity(VideoPlayActivity::class.java, started(VideoPlayActivity::class.java)).setup()
        val play = screen.get()
        // A progress above zero shows that playback has started.
        assertTrue(waitFor { play.mvdb.sbProgress.progress > 0 })
        assertEquals(listOf("示例剧集", "演员丙"), listOf(play.mvdb.tvMovieName.text, play.mvdb.tvActor.text).map { it.toString() })
        play.mvdb.ivVideoStart.performClick()
        // The first click selects the start button; the second click, after a pause, clears it
        // again.
        assertTrue(play.mvdb.ivVideoStart.isSelected)
        waitFor(400) { false }
        play.mvdb.ivVideoStart.performClick()
        assertTrue(!play.mvdb.ivVideoStart.isSelected)

        waitFor(400) { false }
        play.mvdb.imgFullscreen.performClick()
        // The full-screen button only requests landscape. The configuration change below applies
        // it, and the window must then carry FLAG_FULLSCREEN.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.requestedOrientation)
        screen.configurationChange(Configuration(play.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // Fails if the controller recreated the activity for the landscape configuration instead
        // of keeping this instance.
        assertSame(play, screen.get())
        assertNotEquals(0, play.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)

        assertEquals(3, play.mvdb.rvDramaSeries.adapter!!.itemCount)
        // Child 1 is the second of the three episodes; playback restarts, and its entry in
        // adDramaDetailList becomes selected.
        play.mvdb.rvDramaSeries.getChildAt(1).findViewById<View>(R.id.cv_item).performClick()
        assertTrue(waitFor { play.mvdb.sbProgress.progress > 0 && play.mvm.adDramaDetailList[1].isSelect })
        // Advances the main looper's clock by a full minute, so the second episode ends. The third
        // is then selected, and its progress is between 1 and 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(waitFor { play.mvm.adDramaDetailList[2].isSelect && play.mvdb.sbProgress.progress in 1..50 })
    }
}
