/*
 * Creates an income record by receiving a 600-coin red packet, and a withdrawal by applying
 * through WithViewModel with 3000 withdrawable coins. It then checks that ReceiptsDetailActivity
 * shows the income on its first tab and, after tapping 提现, the 0.30元 withdrawal as 审核中.
 */
package com.example.advertisinglibrary.activity

import com.example.advertisinglibrary.fragment.receiveRedPacket
import com.example.advertisinglibrary.fragment.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Backend
import testsupport.Backend.waitFor
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class ReceiptsDetailActivityTest {

    @Test
    fun incomeAndWithdrawalTabsShowTheWalletRecords() {
        val uuid = Backend.signIn().user!!.uuid!!
        receiveRedPacket(600)
        // 3000 coins are 0.30元 at 10000 coins per yuan, and that amount appears on both tabs.
        Backend.server.user(uuid).withdrawable_coins = 3000
        // The test waits until the apply call has posted a result, so the withdrawal exists before
        // the screen loads.
        WithViewModel().run { postWithdrawalApply("1"); waitFor { postApplyResult.value != null } } // 0.3 元

        val screen = Robolectric.buildActivity(ReceiptsDetailActivity::class.java).setup().get()
        // Gathers the screen's texts afresh on every call, so each check sees the current tab.
        val shown = { Screen.texts(screen.window.decorView) }

        assertTrue(waitFor { shown().contains("+600金币") && shown().contains("0.30元") })
        assertEquals(0, screen.mvdb.viewPager.currentItem)
        tap(screen.mvdb.tabLayout, "提现")
        assertEquals(1, screen.mvdb.viewPager.currentItem)
        assertTrue(shown().containsAll(listOf("累计提现", "0.30元", "审核中")))
    }
}
