/*
 * Checks that SettingActivity lists the signed-in user's nickname and uuid among fixed labels and
 * the version. Tapping 退出登录 must clear the stored user and set the login flag to false.
 */
package com.example.advertisinglibrary.activity

import com.example.advertisinglibrary.fragment.tap
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Backend
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun showsTheAccountAndLogOutForgetsTheSignIn() {
        val user = Backend.signIn().user!!
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The texts are compared in screen order, and no value text follows 师傅ID in this list.
        assertEquals(listOf("我的设置", "昵称", user.nickname, "会员ID", user.uuid, "师傅ID", "当前版本", "V1.1.0", "退出登录"),
            Screen.texts(screen.window.decorView))

        // The app then closes (exitProcess after 300 ms), which the main looper is not run into here.
        tap(screen.window.decorView, "退出登录")

        // Both are already cleared when the tap returns, without the looper reaching the delayed
        // exit.
        assertNull(SharePreferencesUtil.getInstance().userBean)
        assertFalse(SharePreferencesUtil.getInstance().getBoolean("app_user_login", true))
    }
}
