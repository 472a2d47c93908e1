package com.example.advertisinglibrary.activity

import android.view.View
import android.widget.ImageView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.dialog.KFDialog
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
        storeServerSettings()
        val screen = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()

        for ((button, dialogClass) in listOf("加入玩家群" to JoinPlayerDialog::class.java, "添加客服微信" to KFDialog::class.java)) {
            tap(screen.window.decorView, button)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(dialogClass, dialog.javaClass)
            assertTrue(waitFor { dialog.findViewById<ImageView>(R.id.img_qr).drawable != null })
            dialog.findViewById<View>(R.id.txt_save_image).performClick()
            assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        }
    }
}
