/*
 * Checks that tapping either membership button on GoHeadActivity, with WeChat installed, grants
 * nothing when the payment is not completed. Each tap must start WXPayEntryActivity, which shows
 * the 取消支付 toast. Afterwards the server holds one normal and one advanced order for the user, both
 * still created, and is_group stays 0.
 */
package com.example.advertisinglibrary.activity

import android.content.pm.PackageInfo
import com.cydelia.jushangtou.wxapi.WXPayEntryActivity
import com.example.advertisinglibrary.fragment.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.Backend.waitFor

@RunWith(RobolectricTestRunner::class)
class GoHeadActivityTest {

    @Test
    fun unpaidWechatOrderOfEitherTypeGrantsNothing() {
        val uuid = Backend.signIn().user!!.uuid!!
        val app = RuntimeEnvironment.getApplication()
        // Registering a package named com.tencent.mm makes WeChat look installed to the package
        // manager, so the pay buttons take the WeChat route.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val screen = Robolectric.buildActivity(GoHeadActivity::class.java).setup().get()

        for (button in listOf("开通普通会员", "开通高级会员")) {
            // Reset on each pass so the toast checked below comes from this button's tap and not
            // the previous one.
            ShadowToast.reset()
            tap(screen.window.decorView, button)
            // WeChat answers on the app's WXPayEntryActivity; unpaid (the user left the pay sheet).
            assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
            val answer = shadowOf(app).nextStartedActivity
            assertEquals(WXPayEntryActivity::class.java.name, answer.component!!.className)
            // The started intent is replayed into WXPayEntryActivity, and that activity is what
            // raises the cancel toast asserted next.
            Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup()
            assertEquals("取消支付", ShadowToast.getTextOfLatestToast())
        }

        // The orders come in the loop's order: normal first, advanced second, and neither moved
        // past created.
        assertEquals(listOf("normal" to "created", "advanced" to "created"),
            Backend.server.orders().filter { it.uuid == uuid }.map { it.type to it.status })
        assertEquals(0, Backend.server.user(uuid).is_group)
    }
}
