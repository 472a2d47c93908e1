/*
 * Drives the coin withdrawal screen against the test backend. Each test signs a user in through
 * Backend and sets server state such as the withdrawable coins. It then builds WithdrawActivity,
 * either directly or from the intent the Mine tab started, and checks the screen, its dialogs,
 * toasts and the server's records. The shared mineTab and tap helpers come from the fragment
 * tests. Tests that set the global LibraryConfig.ENABLE_PAY_TYPE to "1" put it back to "0" in a
 * finally block, so the flag cannot leak into later tests even when an assertion fails.
 */
package com.example.advertisinglibrary.activity

import android.view.View
import android.widget.EditText
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.fragment.mineTab
import com.example.advertisinglibrary.fragment.tap
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.Backend.waitFor
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    /**
     * Runs the activity up to resume and then waits until the amounts list has rows. The amounts
     * arrive asynchronously, so taps made before that would find nothing. The assertion fails the
     * test if the rows never come.
     */
    private fun withdrawScreen(): WithdrawActivity {
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        assertTrue(waitFor { screen.mvdb.rvMoney.childCount > 0 })
        return screen
    }

    @Test
    fun withdrawalFromTheMineTabIsAppliedAndTheBalanceFalls() {
        val uuid = Backend.signIn("w32").user!!.uuid!!
        // 25000 coins shows as 2.50元 on the screen below, so 10000 coins make one 元.
        Backend.server.user(uuid).withdrawable_coins = 25000
        val (main, mine) = mineTab()
        // The tab must show the server's new balance before its withdraw button is tapped, or the
        // screen could open on a stale value.
        assertTrue(waitFor { mine.mvdb.txtWithdrawalBalance.text.toString() == "25000" })
        tap(mine.requireView(), "去提现")
        // The screen is built from the intent MainActivity started, so it gets whatever extras the
        // Mine tab put in.
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        assertTrue(waitFor { screen.mvdb.rvMoney.childCount > 0 })
        assertEquals("2.50元", screen.mvdb.txtMoney.text.toString())
        // Each withdrawal in the server settings gives exactly one adapter item.
        assertEquals(Backend.server.settings.withdrawals.size, screen.mvdb.rvMoney.adapter!!.itemCount)
        // Only texts ending in 元 are kept, which drops the other labels in the rows; the list's
        // order is kept.
        assertEquals(listOf("0.3元", "1元", "5元"), Screen.texts(screen.mvdb.rvMoney).filter { it.endsWith("元") })

        // Choosing 1元 first makes 立即提现 apply that amount instead of the default first one.
        tap(screen.mvdb.rvMoney, "1元")
        tap(screen.window.decorView, "立即提现")

        assertTrue(waitFor { ShadowDialog.getLatestDialog() is com.example.advertisinglibrary.dialog.WithDrawDialog })
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("￥1元"))
        // 1元 costs 10000 coins, so 25000 − 10000 = 15000 are left on the server.
        assertEquals(15000, Backend.server.user(uuid).withdrawable_coins)
        // The top-right icon opens the receipts details. The extra's default is 0, so a missing
        // extra fails the check for page 1.
        screen.mvdb.topTitle.ivTopRight1.performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(ReceiptsDetailActivity::class.java.name, details.component!!.className)
        assertEquals(1, details.getIntExtra("viewPageIndex", 0))
        main.pause().resume() // back on the main screen, which asks for the user again
        assertTrue(waitFor { mine.mvdb.txtWithdrawalBalance.text.toString() == "15000" })
    }

    @Test
    fun amountAboveTheBalanceIsRefusedWithoutARequest() {
        val uuid = Backend.signIn().user!!.uuid!!
        val screen = withdrawScreen()

        tap(screen.window.decorView, "立即提现") // the first amount, 0.3元, is chosen; the balance is 0

        // An empty outcome list shows the balance check stopped the request before it reached the
        // server.
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast())
        assertTrue(Backend.server.user(uuid).outcomes.isEmpty())
    }

    @Test
    fun alipayBindingRefusesAnEmptyFieldThenBinds() {
        val uuid = Backend.signIn().user!!.uuid!!
        LibraryConfig.ENABLE_PAY_TYPE = "1"
        try {
            val screen = withdrawScreen()
            assertEquals("未支付宝账号", screen.mvdb.tvWhitdrawUserName.text.toString())
            // Two rounds: the pair with an empty name must be refused, and the full pair must
            // bind. The binding dialog is opened afresh in each round.
            for ((account, name) in listOf("a@example.com" to "", "a@example.com" to "张三")) {
                tap(screen.window.decorView, "绑定支付宝")
                val dialog = ShadowDialog.getLatestDialog()
                dialog.findViewById<EditText>(R.id.et_account).setText(account)
                dialog.findViewById<EditText>(R.id.et_name).setText(name)
                // Clearing the toast record makes the wait below see only the toast from this
                // click.
                ShadowToast.reset()
                dialog.findViewById<View>(R.id.tv_bind).performClick()
                assertTrue(waitFor { ShadowToast.getTextOfLatestToast() != null })
                if (name.isEmpty()) {
                    assertEquals("请填写支付宝账号和姓名", ShadowToast.getTextOfLatestToast())
                    // After a refusal the stored Alipay account is still empty, so nothing was
                    // saved locally.
                    assertEquals("", SharePreferencesUtil.getInstance().userBean!!.user!!.ali_login_id)
                }
            }
            // After the loop, the latest toast is the one from the second, complete round.
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
            assertEquals("提现账号： 张三", screen.mvdb.tvWhitdrawUserName.text.toString())
            assertEquals("a@example.com", SharePreferencesUtil.getInstance().userBean!!.user!!.ali_login_id)
            assertEquals("张三", Backend.server.user(uuid).real_name)
        } finally {
            LibraryConfig.ENABLE_PAY_TYPE = "0"
        }
    }

    /** The screen recreated (e.g. turned) after a binding keeps the bound account and lists each amount once. */
    @Test
    fun recreatedScreenKeepsTheBindingAndListsEachAmountOnce() {
        Backend.signIn()
        LibraryConfig.ENABLE_PAY_TYPE = "1"
        try {
            val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
            assertTrue(waitFor { screen.get().mvdb.rvMoney.childCount > 0 })
            tap(screen.get().window.decorView, "绑定支付宝")
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.et_account).setText("a@example.com")
            dialog.findViewById<EditText>(R.id.et_name).setText("张三")
            dialog.findViewById<View>(R.id.tv_bind).performClick()
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "绑定成功" })
            // Destroys the activity and builds a new one from the same controller. The pause then
            // gives the new instance time to load its data again.
            screen.recreate()
            waitFor(1500) { false }
            assertEquals("提现账号： 张三", screen.get().mvdb.tvWhitdrawUserName.text.toString())
            assertEquals("a@example.com", SharePreferencesUtil.getInstance().userBean!!.user!!.ali_login_id)
            // The count matching the settings shows that the recreated screen did not append a
            // second copy of the amounts.
            assertEquals(Backend.server.settings.withdrawals.size, screen.get().mvdb.rvMoney.adapter!!.itemCount)
        } finally {
            LibraryConfig.ENABLE_PAY_TYPE = "0"
        }
    }
}
