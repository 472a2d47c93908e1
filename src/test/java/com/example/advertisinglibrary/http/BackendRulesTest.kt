package com.example.advertisinglibrary.http

import com.example.advertisinglibrary.activity.WithViewModel
import com.example.advertisinglibrary.bean.AdPostTypeBean
import com.example.advertisinglibrary.fragment.RedPacketViewModel
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Backend
import testsupport.Backend.waitFor

/** The server's rules as the app's view models reach them through HttpRequest and HttpApiService. */
@RunWith(RobolectricTestRunner::class)
class BackendRulesTest {

    private fun userInfo() = RedPacketViewModel().run {
        postAuthUserInfo()
        assertTrue(waitFor { postLoginResult.value != null })
        postLoginResult.value!!
    }

    @Test
    fun signInGivesATokenThatUserinfoAccepts() {
        val signed = Backend.signIn()
        assertEquals(signed.user!!.uuid, userInfo().uuid)
    }

    @Test
    fun rewardUploadThenReceiveCreditsWhatTheRatesGive() {
        Backend.signIn()
        val server = Backend.server
        SharePreferencesUtil.getInstance().clearAllAdBeanList()
        // One interstitial (ad type 2) impression at eCPM 250000, as RewardsUtil.addGoldNumber records it.
        SharePreferencesUtil.getInstance().putAdPostTypeBean(AdPostTypeBean.getInstance(
            "250", "250000", "2", "插屏", "2", "887000002", "1", "100", "2.5", "${System.currentTimeMillis()}", "主界面插屏"))
        val coins = (2.5 * server.adTypes.first { it.id == 2 }.reward_rate.toDouble() * server.settings.exchange_rate).toInt()
        val vm = RedPacketViewModel()

        vm.postAdreWards()
        assertTrue(waitFor { vm.postAdreWardsResult.value != null || vm.errorResult.value != null })
        assertEquals(coins, vm.postAdreWardsResult.value!!.coins)
        vm.postAdreWardsReceive()
        assertTrue(waitFor { vm.postAdWardsReceiveResult.value != null })

        assertEquals(coins, userInfo().withdrawable_coins)
    }

    @Test
    fun withdrawalAboveTheBalanceIsRefused() {
        val uuid = Backend.signIn().user!!.uuid!!
        val vm = WithViewModel()

        vm.postWithdrawalApply(Backend.server.settings.withdrawals[0].id)

        assertTrue(waitFor { vm.errorResult.value != null || vm.postApplyResult.value != null })
        assertEquals("余额不足", vm.errorResult.value!!.message)
        assertTrue(Backend.server.user(uuid).outcomes.isEmpty())
    }
}
