/*
 * Opens the task hall inside MainActivity with HIDDEN_TASK set to "1" and waits for its three
 * server tasks. The tests then tap category chips and task rows and follow the TaskWallActivity
 * intents that the hall starts. openedPage builds the started wall activity from its intent and
 * returns the texts it shows, so each assertion compares what the page displays. HIDDEN_TASK is
 * set back to "0" after each test because LibraryConfig is a shared object that outlives the test.
 */
package com.example.advertisinglibrary.moneytask

import android.content.Intent
import android.view.View
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.MainActivity
import com.example.taskwall.TaskWallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Backend
import testsupport.Backend.waitFor
import testsupport.Screen
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MoneyTaskFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var hall: MoneyTaskFragment
    private var userId = ""

    @Before
    fun openTaskTab() {
        // Set before the activity is built, because the single() lookup below needs a
        // MoneyTaskFragment among its fragments.
        LibraryConfig.HIDDEN_TASK = "1"
        userId = Backend.signIn().user!!.id.toString()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        hall = main.supportFragmentManager.fragments.filterIsInstance<MoneyTaskFragment>().single()
        // Three tasks is the unfiltered list; the category tap in the first test narrows it to
        // two.
        assertTrue(waitFor { hall.taskAdapter?.data?.size == 3 })
    }

    @After
    fun restore() {
        LibraryConfig.HIDDEN_TASK = "0"
    }

    /**
     * First waits 400 ms on a condition that is never true, so pending layout and earlier clicks
     * settle. Then child i is clicked; i counts shown children, not adapter positions.
     */
    private fun tap(list: androidx.recyclerview.widget.RecyclerView, i: Int, id: Int) {
        waitFor(400) { false }
        list.getChildAt(i).findViewById<View>(id).performClick()
    }

    /**
     * Drains started intents until one targets TaskWallActivity. Intents for other activities are
     * consumed along the way, and null means none was started.
     */
    private fun wall(): Intent? = generateSequence { shadowOf(main).nextStartedActivity }
        .firstOrNull { it.component?.className == TaskWallActivity::class.java.name }

    private fun openedPage(): List<String> {
        var page: Intent? = null
        assertTrue(waitFor { wall().also { page = it } != null })
        // The intent is passed to the new activity, so the wall page gets the extras the hall put
        // in it.
        return Screen.texts(Robolectric.buildActivity(TaskWallActivity::class.java, page).setup().get().window.decorView)
    }

    /** J23: banners, categories and tasks from the server; a task the user joins opens its detail; 我的订单 and 排行榜 open theirs. */
    @Test
    fun joinedTaskOpensItsDetailAndOrdersAndRankingOpen() {
        assertEquals(2, hall.mvdb.bannerTask.realCount)
        // The third category chip; after it, only two task titles remain.
        tap(hall.mvdb.rvOrderType, 2, R.id.cv_item)
        assertTrue(waitFor { hall.taskAdapter?.data?.map { it.taskTitle } == listOf("下载并注册", "关注公众号") })
        tap(hall.mvdb.rvMoneyTask, 0, R.id.con_layout_item)
        assertEquals(listOf("任务详情", "用户：$userId", "任务：100000001", "返回"), openedPage())
        for ((tile, title) in listOf("我的订单" to "我的任务", "排行榜" to "排行榜")) {
            // Lets the previous page's start settle before the next tile is clicked.
            waitFor(400) { false }
            Screen.find(hall.requireView(), tile)!!.performClick()
            assertEquals(listOf(title, "用户：$userId", "返回"), openedPage())
        }
    }

    /** J23: a task whose places are all taken opens nothing; the loading dialog closes. */
    @Test
    fun unjoinedTaskOpensNothing() {
        // Each request appends a new suffix n to the userId, so repeated joins fill the task's
        // places until the server stops answering "isJoin":1.
        val join = LibraryConfig.HTTP_URL + "taskapi/tasks/IsJoinInfo?taskId=100000003&userId=other"
        var n = 0
        while (URL(join + n++).readText().contains("\"isJoin\":1")) continue
        tap(hall.mvdb.rvMoneyTask, 2, R.id.con_layout_item)
        // isJoin 0 is the refusal; after it, the loading dialog must be closed and no wall intent
        // may have been started.
        assertTrue(waitFor { hall.mvm.postTasksIsJoinInfoResult.value?.isJoin == 0 })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(wall())
    }
}
