/*
 * Drives the wallet, cash record, earnings, apprentice and invite-friends screens against
 * Backend.server. Each test signs a user in, seeds commissions, outcomes or disciples for that
 * uuid, and opens the screen through Robolectric. Small helpers read a TextView's text by id, pop
 * the class name of the next started activity and pause so taps clear the click guard. Amounts are
 * checked as the screens format them, at 10000 coins per yuan (1500 coins show as 0.15). The two
 * apprentice tests share twentyOf21, which leaves the list on its first page of 20 before they
 * page, search or retry.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.MyApprenticeAdapter
import com.example.advertisinglibrary.fragment.MineFragment
import com.example.advertisinglibrary.fragment.earnings.DailyBillingFragment
import com.example.advertisinglibrary.fragment.earnings.InvitingNewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Model
import testsupport.App
import testsupport.Backend
import testsupport.Backend.waitFor

/** The screens behind the invite tab and the Mine menu: wallet (J26), cash records (J27), earnings (J28), apprentices (J29), invite friends (J35). */
@RunWith(RobolectricTestRunner::class)
class InviteScreensTest {
    /**
     * The server the screens talk to. Tests add commissions, outcomes and group membership on it
     * by uuid.
     */
    private val server = Backend.server

    /**
     * Runs the activity through its full create, start and resume setup and returns the instance.
     */
    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get()
    /**
     * Reads from the window's decor view, so ids anywhere in the activity's layout, fragments
     * included, can be found.
     */
    private fun text(v: Activity, id: Int) = text(v.window.decorView, id)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Takes the next started activity off the application's queue, so two calls read two different
     * starts. If nothing was started it fails on the !!.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className
    /**
     * The condition never holds, so this waits the full 400 ms, which is longer than the 300 ms
     * quick-click guard between taps.
     */
    private fun pause() = waitFor(400) { false }

    @Test
    fun walletWithdrawsByMembershipAndOpensRecords() {
        // The nanoTime suffix makes the code unique to this run, and it is reused below to sign
        // the same account in again.
        val code = "w" + System.nanoTime()
        val uuid = Backend.signIn(code).user!!.uuid!!
        // 1500 popularize coins become ￥0.15. The 0.15 also shows as earned and as withdrawable,
        // while txt_number stays 0.00.
        server.addCommission(uuid, "popularize", 1500, "0", "徒弟红包分成")
        val purse = open(MyPurseActivity::class.java)
        assertTrue(waitFor { text(purse, R.id.txt_my_wallet) == "￥0.15" })
        assertEquals(listOf("0.00", "0.15", "0.15"), listOf(R.id.txt_number, R.id.txt_make_money, R.id.txt_withdrawal_money).map { text(purse, it) })
        pause()
        purse.findViewById<View>(R.id.img_ljtx).performClick()
        assertEquals(WithdrawActivity::class.java.name, next())
        pause()
        purse.findViewById<View>(R.id.img_withdrawal_record).performClick()
        assertEquals(CashRecordActivity::class.java.name, next())
        // The user is made a normal group member. After signing in again, the withdraw button
        // opens WithViewCommanderActivity with the 0.15 balance in commander_withdrawal, instead
        // of opening WithdrawActivity.
        server.setGroup(uuid, "normal")
        Backend.signIn(code) // signed in again, as a group member
        pause()
        purse.findViewById<View>(R.id.img_ljtx).performClick()
        assertEquals("0.15", App.opened(WithViewCommanderActivity::class.java).intent.getStringExtra("commander_withdrawal"))
    }

    @Test
    fun cashRecordsListWithTotalElseTheEmptyText() {
        val uuid = Backend.signIn().user!!.uuid!!
        // A user with no outcomes gets a 0.00元 total and a visible tv_error empty text.
        var cash = open(CashRecordActivity::class.java)
        assertTrue(waitFor { text(cash, R.id.tv_tootal) == "0.00元" })
        assertEquals(View.VISIBLE, cash.findViewById<View>(R.id.tv_error).visibility)
        // 1000 coins are 0.10元. The row shows -0.1元 with the status label, and a new screen is
        // opened so the added record is loaded.
        server.user(uuid).outcomes.add(Model.Entry().apply { wallet_type = "commission"; coins = 1000; status_lable = "审核中" })
        cash = open(CashRecordActivity::class.java)
        assertTrue(waitFor { text(cash, R.id.tv_tootal) == "0.10元" && cash.findViewById<RecyclerView>(R.id.rv_outcome).childCount == 1 })
        val row = cash.findViewById<RecyclerView>(R.id.rv_outcome).getChildAt(0)
        assertEquals(listOf("-0.1元", "审核中"), listOf(text(row, R.id.tv_right), text(row, R.id.tv_right_state)))
        assertEquals(View.GONE, cash.findViewById<View>(R.id.tv_error).visibility)
    }

    @Test
    fun earningsTotalsDailyBillsAndInviteRewards() {
        val uuid = Backend.signIn().user!!.uuid!!
        val disciple = App.disciple(uuid)
        // 2000 invite coins (0.20) plus 500 popularize coins (0.05) give the 0.25元 total. The
        // daily tab sums both, while the inviting tab counts only the 0.20.
        server.addCommission(uuid, "invite", 2000, disciple, "徒弟累计提现1元")
        server.addCommission(uuid, "popularize", 500, disciple, "徒弟红包分成")
        val earnings = open(MyEarningsActivity::class.java)
        // Finds the one fragment of the given class among the activity's fragments and returns its
        // view. single throws if there are none or several.
        val tab = { cls: Class<*> -> earnings.supportFragmentManager.fragments.single { cls.isInstance(it) }.requireView() }
        assertTrue(waitFor {
            text(earnings, R.id.txt_total_revenue) == "0.25元" && text(tab(DailyBillingFragment::class.java), R.id.txt_aggregate_income) == "0.25" &&
                text(tab(InvitingNewFragment::class.java), R.id.txt_aggregate_income) == "0.20"
        })
        // The promotion incentive is the popularize share and new rewards is the invite share. The
        // activity subsidy has nothing seeded, so it shows 0.00.
        assertEquals(listOf("0.05", "0.00", "0.20"), listOf(R.id.txt_promotion_incentive, R.id.txt_activity_subsidy, R.id.txt_new_rewards).map { text(earnings, it) })
        assertEquals(1, tab(DailyBillingFragment::class.java).findViewById<RecyclerView>(R.id.rv_daily).adapter!!.itemCount)
        assertEquals(1, tab(InvitingNewFragment::class.java).findViewById<RecyclerView>(R.id.rv_inviting).adapter!!.itemCount)
    }

    /**
     * Reads the uuids held by the adapter, which include rows not yet laid out on screen.
     */
    private fun apprentices(page: MyApprenticeActivity) =
        (page.findViewById<RecyclerView>(R.id.rv_apprentice).adapter as MyApprenticeAdapter).data.map { it.uuid }

    /**
     * Types the text, waits out the click guard, then confirms. The field searched is whichever
     * radio button is checked at that moment.
     */
    private fun search(page: MyApprenticeActivity, text: String) {
        page.findViewById<EditText>(R.id.et_search).setText(text)
        pause()
        page.findViewById<View>(R.id.tv_confirm).performClick()
    }

    /** A user with 21 apprentices on the apprentice screen, showing the first 20. */
    private fun twentyOf21(): Pair<MyApprenticeActivity, List<String>> {
        val uuid = Backend.signIn().user!!.uuid!!
        // Twenty-one disciples is one more than the 20 shown, so one disciple is left for the next
        // page load.
        val disciples = (1..21).map { App.disciple(uuid) }
        val page = open(MyApprenticeActivity::class.java)
        assertTrue(waitFor { apprentices(page).size == 20 })
        return page to disciples
    }

    @Test
    fun apprenticesTwentyAPageMoreOnScrollAndFoundByIdOrNickname() {
        val (page, disciples) = twentyOf21()
        // The count shows all 21 even though only 20 rows are loaded.
        assertEquals("21", text(page, R.id.txt_apprentice))
        val list = page.findViewById<RecyclerView>(R.id.rv_apprentice)
        // Scrolling to the last row triggers load-more, which appends the 21st. The list then
        // matches the disciples in creation order.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(waitFor { apprentices(page) == disciples })
        (page.findViewById<View>(R.id.rb_nickname).parent as RadioGroup).getChildAt(1).performClick() // 按会员ID
        // Searching by member ID with the 21st disciple's uuid narrows the list to just that
        // disciple.
        search(page, disciples[20])
        assertTrue(waitFor { apprentices(page) == listOf(disciples[20]) })
        page.findViewById<View>(R.id.rb_nickname).performClick()
        // With nickname search and a name no disciple has, both the count and the list become
        // empty.
        search(page, "无此人")
        assertTrue(waitFor { text(page, R.id.txt_apprentice) == "0" })
        assertEquals(emptyList<String>(), apprentices(page))
    }

    @Test
    fun apprenticesPageThatFailedComesOnRetryFromTheFooter() {
        val (page, disciples) = twentyOf21()
        val list = page.findViewById<RecyclerView>(R.id.rv_apprentice)
        val more = (list.adapter as MyApprenticeAdapter).loadMoreModule
        // While the network is down, the load-more request fails and the footer's status becomes
        // Fail.
        Backend.networkDown {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            assertTrue(waitFor { more.loadMoreStatus == LoadMoreStatus.Fail })
        }
        pause()
        // With the network back, tapping the footer at loadMoreViewPosition retries the page, and
        // the 21st disciple arrives.
        list.findViewHolderForAdapterPosition(more.loadMoreViewPosition)!!.itemView.performClick()
        assertTrue(waitFor { apprentices(page) == disciples })
    }

    @Test
    fun inviteFriendsFromMineMenu() {
        val uuid = Backend.signIn().user!!.uuid!!
        // One invite commission of 2000 coins from one disciple shows as 1 invited friend, with
        // 0.20 earned and 0.20 withdrawable.
        server.addCommission(uuid, "invite", 2000, App.disciple(uuid), "徒弟累计提现1元")
        val main = App.start()
        // Pager index 3 is the tab whose MineFragment holds the 邀请好友 entry.
        main.mvdb.vpHomePager.currentItem = 3
        App.tap(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView(), "邀请好友")
        val page = App.opened(InviteFriendsActivity::class.java)
        assertTrue(waitFor { text(page, R.id.txt_number) == "1" })
        assertEquals(listOf("0.20", "0.20"), listOf(R.id.txt_make_money, R.id.txt_withdrawal_money).map { text(page, it) })
        // the reward tasks: the settings' steps with condition "="
        assertEquals(server.settings.earnings.b_to_a_ratios.count { it.condition == "=" }, page.findViewById<RecyclerView>(R.id.rv_reward_task).adapter!!.itemCount)
        pause()
        page.findViewById<View>(R.id.tv_invite).performClick()
        // The share link carries this user's uuid as pid, followed by a cid parameter.
        assertTrue(App.opened(GoInviteActivity::class.java).intent.getStringExtra("link")!!.contains("pid=$uuid&cid="))
        pause()
        page.findViewById<View>(R.id.txt_withdrawal).performClick()
        assertEquals(WithdrawActivity::class.java.name, next())
    }
}
