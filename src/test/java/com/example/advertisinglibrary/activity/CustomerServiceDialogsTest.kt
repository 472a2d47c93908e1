/*
 * Tests the two QR-code dialogs of the customer-service screen against the backend's settings.
 * storeServerSettings turns those settings into a SettingEntity by a Gson round trip through JSON,
 * so fields carry over by their JSON names.
 */
package com.example.advertisinglibrary.activity

import android.view.View
import android.widget.FrameLayout
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.dialog.KFDialog
import com.example.advertisinglibrary.fragment.qr
import com.example.advertisinglibrary.fragment.tap
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.App
import testsupport.Backend
import testsupport.Backend.waitFor

/** The settings the start-up stored, as the server gives them. */
internal fun storeServerSettings() = SharePreferencesUtil.getInstance()
    .putSettingEntity(Gson().fromJson(Gson().toJson(Backend.server.settings), SettingEntity::class.java))

@RunWith(RobolectricTestRunner::class)
class CustomerServiceDialogsTest {

    @Test
    fun joinGroupAndServiceWechatShowQrCodesThatSaveToTheAlbum() {
        Backend.signIn()
        App.start() // stores the settings and starts the ad SDK
        val screen = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()

        val settings = Backend.server.settings
        // Each button is paired with the url its dialog's QR code must hold. The dialog is either
        // a JoinPlayerDialog or a KFDialog, and code reads the bitmap from whichever it is.
        for ((button, url) in listOf("加入玩家群" to settings.player_group_url, "添加客服微信" to settings.service_url)) {
            tap(screen.window.decorView, button)
            val dialog = ShadowDialog.getLatestDialog()
            val code = { if (dialog is JoinPlayerDialog) dialog.bitmapQR else (dialog as KFDialog).bitmapQR }
            // Waits until both the QR bitmap and the dialog's ad view are in place; qr on the
            // bitmap must then give back the url.
            assertTrue(waitFor { code() != null && dialog.findViewById<FrameLayout>(R.id.fl_ad).childCount > 0 })
            assertEquals(url, qr(code()!!))
            dialog.findViewById<View>(R.id.txt_save_image).performClick()
            assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
            waitFor(3100) { false } // feed ads load at most once in 3 s
        }
    }
}
