/*
 * Clears the stored ad records, starts the app past the interstitial interval and clicks the
 * second bottom tab, so both the main interstitial and the banner are recorded. It then recomputes
 * each record's coin amount from the server's ad-type rate and exchange rate, and compares the
 * result with the stored amount.
 */
package com.example.advertisinglibrary.util

import com.example.advertisinglibrary.activity.ledger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.App
import testsupport.Backend

@RunWith(RobolectricTestRunner::class)
class RewardsUtilTest {
    @Test
    fun eachAdShownAddsEcpmTimesTheServersRates() {
        Backend.signIn()
        SharePreferencesUtil.getInstance().clearAllAdBeanList()
        val main = App.start()
        App.passInterstitialInterval()
        main.mvdb.linLayoutBottom.getChildAt(1).performClick()
        assertTrue(Backend.waitFor { ledger().containsAll(listOf("主界面插屏", "主界面Banner")) })
        val records = SharePreferencesUtil.getInstance().adPostTypeBean.list
        for (r in records) {
            val rate = Backend.server.adTypes.first { it.id.toString() == r.adtype_id }.reward_rate.toFloat()
            // Example: ecpm "300000" gives 3.0; with reward_rate 2 and exchange_rate 100, that
            // makes 600, compared with amount "600". toInt drops any fraction.
            val coins = r.ecpm!!.toInt() / 100000.0f * rate * Backend.server.settings.exchange_rate
            assertEquals(r.display_address, coins.toInt().toString(), r.amount)
        }
    }
}
