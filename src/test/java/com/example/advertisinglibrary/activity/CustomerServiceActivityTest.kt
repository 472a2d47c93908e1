/*
 * Checks that the customer-service screen's data-bound layout passes clicks to the activity. With
 * a service_url stored in the settings, the title text shows, and a tap on the service entry
 * starts WebViewActivity with that url as httpUrl.
 */
package com.example.advertisinglibrary.activity

import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.databinding.ActivityCustomerServiceBindingImpl
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomerServiceActivityTest {

    @Test
    fun boundLayoutSendsClicksToTheScreen() {
        // Stored before the activity is built, so the stored url is the one the click is expected
        // to pass on.
        SharePreferencesUtil.getInstance().putSettingEntity(SettingEntity().apply { service_url = "http://127.0.0.1/kf" })
        val activity = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        val binding = activity.mvdb as ActivityCustomerServiceBindingImpl
        assertEquals("联系客服", binding.topTitle.txtTopTitle.text.toString())

        binding.txtCustomerService.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("http://127.0.0.1/kf", next.getStringExtra("httpUrl"))
    }
}
