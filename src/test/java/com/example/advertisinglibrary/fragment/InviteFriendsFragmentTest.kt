/*
 * Covers MainActivity's invite tab and the invite poster screen it opens, with the test backend as
 * the server. The qr helper decodes a bitmap with ZXing, so a test can compare the poster's QR
 * code with the expected link. saved counts the rows inserted through the shadowed content
 * resolver, which is how a saved poster shows. inviteTab moves the pager to its third page before
 * looking up the fragment, so the fragment exists when its view is read. Most clicks follow a 400
 * ms pause so that the app's guard against quick repeated taps lets them through.
 */
package com.example.advertisinglibrary.fragment

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.GoInviteActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.MyApprenticeActivity
import com.example.advertisinglibrary.activity.MyEarningsActivity
import com.example.advertisinglibrary.activity.MyPurseActivity
import com.example.advertisinglibrary.dialog.LoadingDialog
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hjq.permissions.Permission
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.App
import testsupport.Backend
import testsupport.Backend.waitFor

/** The text of the QR code in [b]. */
internal fun qr(b: Bitmap): String = IntArray(b.width * b.height).let {
    // getPixels fills the array row by row with a stride of one width, which is the layout
    // RGBLuminanceSource expects. decode throws if no QR code is found, which fails the test.
    b.getPixels(it, 0, b.width, 0, 0, b.width, b.height)
    QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, it)))).text
}

/** The invite tab (J24) and what it opens: the invite poster (J25). */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read counts the inserts made up to that moment; 0 means nothing was saved.
     */
    private val saved get() = shadowOf(app.contentResolver).insertStatements.size

    private fun inviteTab(main: MainActivity): View {
        // Page 2 is the third page, the invite tab. Selecting it makes the pager create the
        // fragment.
        main.mvdb.vpHomePager.currentItem = 2
        return main.supportFragmentManager.fragments.filterIsInstance<InviteFriendsFragment>().single().requireView()
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun summaryCommanderBadgeAndEntries() {
        val uuid = Backend.signIn().user!!.uuid!!
        // One disciple with a 500-coin commission gives 1 fan and 1 new today. The 500 coins show
        // as 0.05 in both today's earnings and the wallet.
        Backend.server.addCommission(uuid, "popularize", 500, App.disciple(uuid), "徒弟红包分成")
        Backend.server.setGroup(uuid, "normal")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the main screen refreshes the stored user, now a group member
        assertTrue(waitFor { SharePreferencesUtil.getInstance().userBean?.user?.is_group == 1 })
        val tab = inviteTab(main)
        assertTrue(waitFor { text(tab, R.id.txt_my_fans) == "1" })
        assertEquals(listOf("1", "0", "0.05", "0.05"), listOf(R.id.txt_new_today, R.id.txt_added_yesterday, R.id.txt_today_earnings, R.id.txt_my_wallet).map { text(tab, it) })
        // The commander badge shows because the server put the user in a group.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.img_commander).visibility)
        for ((id, screen) in listOf(R.id.con_layout_my_wallet to MyPurseActivity::class.java, R.id.con_layout_my_earnings to MyEarningsActivity::class.java, R.id.con_layout_my_apprentice to MyApprenticeActivity::class.java)) {
            // Each click follows a pause, so the guard against repeated taps does not swallow it.
            waitFor(400) { false }
            tab.findViewById<View>(id).performClick()
            // The fragment's activity starts are read from the application's shadow.
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun posterSharesCopiesAndSavesTheInviteLink() {
        val uuid = Backend.signIn().user!!.uuid!!
        val tab = inviteTab(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        waitFor(400) { false }
        tab.findViewById<View>(R.id.img_immediate_promotion).performClick()
        val poster = App.opened(GoInviteActivity::class.java)
        // The expected link is built from the server's base URL, the user's uuid as pid and the
        // app's channel name as cid.
        val link = Backend.server.baseUrl() + "invite?pid=$uuid&cid=" + LibraryConfig.APP_CHANNEL_NAME
        assertEquals(link, qr(poster.bitmapQR!!))
        waitFor(400) { false }
        poster.findViewById<View>(R.id.tv_copy_link).performClick()
        assertEquals(link, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        shadowOf(app).grantPermissions(*Permission.Group.STORAGE)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so a page's view
        // holder can be found there by position.
        val pages = poster.mvdb.banner.viewPager2.getChildAt(0) as RecyclerView
        for (page in 0..2) {
            // the poster the user picks: shown, then tapped
            poster.mvdb.banner.setCurrentItem(page, false)
            waitFor(400) { false }
            pages.findViewHolderForAdapterPosition(page)!!.itemView.performClick()
            assertEquals(page, poster.bannerIndex)
            // Clearing the captured request makes the assertion below see only the request from
            // this share.
            WXAPIFactory.sent = null
            poster.findViewById<View>(R.id.tv_share_wx).performClick()
            assertTrue(((WXAPIFactory.sent as SendMessageToWX.Req).message.mediaObject as WXImageObject).imageData.isNotEmpty())
            waitFor(400) { false }
            poster.findViewById<View>(R.id.tv_down).performClick()
            // Each save adds one insert, so after page n the count is n + 1; for example, after
            // page 2 it is 3.
            assertTrue(waitFor { saved == page + 1 })
            assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun failedInviteCodeRequestClosesTheLoadingDialog() {
        Backend.signIn()
        val tab = inviteTab(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        waitFor(400) { false }
        Backend.networkDown {
            tab.findViewById<View>(R.id.img_immediate_promotion).performClick()
            val loading = ShadowDialog.getLatestDialog() as LoadingDialog
            assertTrue(loading.isShowing)
            // The loading dialog must close on its own after the request fails; it was showing
            // just after the click.
            assertTrue(waitFor { !loading.isShowing })
        }
    }

    @Test
    fun posterSaveRefusedWithoutStoragePermission() {
        // The poster is opened directly with a link extra, without signing in.
        val poster = Robolectric.buildActivity(GoInviteActivity::class.java, Intent().putExtra("link", Backend.server.baseUrl() + "invite?pid=1&cid=")).setup().get()
        // Marks each storage permission as one whose rationale should be shown, the state that
        // follows an earlier refusal.
        Permission.Group.STORAGE.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        waitFor(400) { false }
        poster.findViewById<View>(R.id.tv_down).performClick()
        assertTrue(waitFor { shadowOf(poster).lastRequestedPermission != null })
        val asked = shadowOf(poster).lastRequestedPermission
        // The denial is delivered by hand for every requested permission.
        poster.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor(300) { false }
        assertEquals("获取存储权限失败", ShadowToast.getTextOfLatestToast())
        // No insert was made, so nothing reached the gallery.
        assertEquals(0, saved)
    }
}
