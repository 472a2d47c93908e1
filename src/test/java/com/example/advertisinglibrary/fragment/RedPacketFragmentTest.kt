/*
 * Tests the red-packet chat tab: packets appear on a timer, can be opened and paid, and expire.
 * nextPacket makes the next packet due at once and waits for it. tapPacket scrolls the chat so the
 * packet's row exists and then clicks its image. Coins paid show on the server user and in the
 * tab's balance. The last test checks that the chat's message loop posts nothing while the
 * activity is stopped and resumes afterwards.
 */
package com.example.advertisinglibrary.fragment

import android.view.View
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.activity.shown
import com.example.advertisinglibrary.dialog.OpenRedPacketDialog
import com.example.advertisinglibrary.dialog.OpenResultDialog
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.App
import testsupport.Backend
import testsupport.Backend.waitFor

@RunWith(RobolectricTestRunner::class)
class RedPacketFragmentTest {
    /**
     * [0] takes the first chat fragment and throws if there is none.
     */
    private fun chat(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<RedPacketFragment>()[0]

    /** Waits for the chat's next red packet (the first comes 13 s after the first message) and returns its row. */
    private fun nextPacket(rp: RedPacketFragment): Int {
        rp.sendMessageTime = 1 // as if the last packet went out long ago
        // messageType 2 marks a packet message; up to 8 s is allowed for it to appear.
        assertTrue(waitFor(8000) { rp.messageType == 2 })
        // indexOfLast picks the newest packet, the one just posted.
        return rp.msgAdapter!!.messages.indexOfLast { it.messageType == 2 }
    }

    private fun tapPacket(rp: RedPacketFragment, pos: Int) {
        // Scrolling first makes the row exist, since findViewHolderForAdapterPosition returns null
        // for rows that are not laid out; the !! then fails the test.
        rp.mvdb.rvRedPacket.scrollToPosition(pos)
        waitFor(300) { false }
        rp.mvdb.rvRedPacket.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.img_user_message).performClick()
    }

    @Test
    fun freshPacketIsOpenedAndPaidAndTheInviterIsBound() {
        val inviter = Backend.signIn().user!!.uuid!!
        val uuid = Backend.signIn().user!!.uuid!!
        // The inviter's uuid is stored before the app starts, so the start can send it to the
        // server.
        SharePreferencesUtil.getInstance().putString("pid", inviter)
        val main = App.start()
        val rp = chat(main)
        assertTrue(waitFor { Backend.server.user(uuid).parent_uuid == inviter })
        SharePreferencesUtil.getInstance().putLong("main_banner_ad_time88", 0L) // no feed ad lately
        val pos = nextPacket(rp)
        val items = rp.msgAdapter!!.messages
        assertTrue(items.all { it.userName.isNotEmpty() && it.avatar.isNotEmpty() })
        assertTrue(waitFor(10000) { items.last().messageType == 1 }) // a feed ad follows the packet

        tapPacket(rp, pos)
        assertTrue(waitFor { shown<OpenRedPacketDialog>() != null })
        shown<OpenRedPacketDialog>()!!.findViewById<View>(R.id.tv_open).performClick()
        assertTrue(waitFor(10000) { shown<OpenResultDialog>() != null })
        val coins = Backend.server.user(uuid).withdrawable_coins
        assertTrue(coins > 0)
        // The top balance shows the server's coin count as plain digits.
        assertTrue(waitFor { rp.mvdb.txtTopMoney.text == coins.toString() })

        rp.mvdb.txtWithdrawal.performClick()
        assertEquals(WithdrawActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall phone: the packet's row, drawn while fresh, stays shown
    fun packetOlderThanTenSecondsHasExpired() {
        Backend.signIn()
        val main = App.start()
        val rp = chat(main)
        val pos = nextPacket(rp)
        // 11 s passes the packet's 10 s lifetime, so both taps below must be refused.
        waitFor(11000) { false }
        tapPacket(rp, pos)
        assertEquals("该红包已被抢完，试试其他红包吧", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Switching the tab away and back draws the rows again; the packet must still count as
        // expired.
        main.mvdb.vpHomePager.currentItem = 1
        main.mvdb.vpHomePager.currentItem = 0 // back on the tab, the rows are drawn again
        tapPacket(rp, pos)
        assertEquals("该红包已被抢完，试试其他红包吧", ShadowToast.getTextOfLatestToast())
        waitFor(1000) { false }
        // The refusal shows a toast instead of the open dialog.
        assertNull(shown<OpenRedPacketDialog>())
    }

    @Test
    fun stoppedChatPostsNothingUntilItResumes() {
        Backend.signIn()
        // Marks the app's first start, the state App.launch begins from.
        SharePreferencesUtil.getInstance().isFirstInit = true
        App.launch()
        val main = Robolectric.buildActivity(MainActivity::class.java, App.started(MainActivity::class.java)).setup()
        val items = chat(main.get()).msgAdapter!!.messages
        val before = items.size
        // Waits for one new message, so the stop below comes just after a post.
        assertTrue(waitFor(8000) { items.size > before })
        main.pause().stop() // within the second after a message
        val stopped = items.size
        waitFor(6000) { false }
        assertEquals(stopped, items.size)
        main.start().resume()
        assertTrue(waitFor(8000) { items.size > stopped })
        main.pause().stop().destroy() // its loop would go on into the next test
    }
}
