/*
 * Fills in MyInformationActivity, picks an avatar and a QR picture, saves, then checks the stored
 * MyInformationBean and a new screen. Pictures come from the Album content provider, registered
 * under MediaStore's authority. Album answers every query with the same two image rows, and each
 * of their uris is given a 64-byte input stream. Storage permissions are granted first. Each pick
 * starts PuzzlePhotoActivity for a result, and the test hands that result back to the screen
 * itself.
 */
package com.example.advertisinglibrary.activity

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.AUTHORITY
import android.provider.MediaStore.Images.ImageColumns
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.photo.PuzzlePhotoActivity
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Backend
import testsupport.Backend.waitFor
import java.io.ByteArrayInputStream

/** The device's photo album: two pictures in MediaStore. */
class Album : ContentProvider() {
    /**
     * Returning true reports the provider as created.
     */
    override fun onCreate() = true
    /**
     * Projection, selection, arguments and sort are all ignored. Every query gets ids 1 and 2,
     * DATE_ADDED set to the current time in seconds, and paths under /sdcard/DCIM.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(ImageColumns._ID, ImageColumns.DATE_ADDED, ImageColumns.DATA)).apply {
            for (id in 1L..2L) addRow(arrayOf<Any>(id, System.currentTimeMillis() / 1000, "/sdcard/DCIM/$id.jpg"))
        }
    /**
     * The type lookup and all writes do nothing, returning null or 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MyInformationActivityTest {

    @Test
    fun editsAndPicturesPickedFromTheAlbumAreStoredAndShownNextTime() {
        Backend.signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Installs Album under MediaStore's authority so the picker's album query reaches it.
        Robolectric.setupContentProvider(Album::class.java, AUTHORITY)
        // The uris EXTERNAL_CONTENT_URI/1 and /2 match Album's row ids, so opening a picked
        // picture returns bytes.
        for (id in 1..2) shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.withAppendedPath(EXTERNAL_CONTENT_URI, "$id")) {
            ByteArrayInputStream(ByteArray(64))
        }
        val screen = Robolectric.buildActivity(MyInformationActivity::class.java).setup().get()
        screen.mvdb.edNickname.setText("小明")
        screen.mvdb.edPhone.setText("13800000000")
        screen.mvdb.edWx.setText("wx_xm")

        // The avatar button picks grid child 1 (photo 0) and txtUpdateImg picks child 2 (photo 1).
        // Child 0 is the date header.
        for ((button, photo) in listOf(screen.mvdb.imgAvatar to 0, screen.mvdb.txtUpdateImg to 1)) {
            // A 350 ms pause before each click clears the 300 ms click guard.
            waitFor(350) { false }
            button.performClick()
            val pick = shadowOf(screen).nextStartedActivityForResult
            val album = Robolectric.buildActivity(PuzzlePhotoActivity::class.java, pick.intent).setup().get()
            val grid = album.findViewById<RecyclerView>(R.id.recycler_view)
            assertTrue(waitFor { grid.childCount == 3 }) // today's date, then the two pictures
            grid.getChildAt(1 + photo).findViewById<View>(R.id.photo).performClick()
            assertTrue(album.isFinishing)
            // The picker's result code and intent are passed back explicitly, because Robolectric
            // does not return them to the screen on its own.
            shadowOf(screen).receiveResult(pick.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        }
        waitFor(350) { false }
        screen.mvdb.txtTopSave.performClick()

        val stored = SharePreferencesUtil.getInstance().myInformationBean
        // Name and QQ were never edited and store empty strings. The avatar is picture 1 and the
        // QR picture is 2, both stored as content uris.
        assertEquals(listOf("小明", "", "13800000000", "", "wx_xm", "$EXTERNAL_CONTENT_URI/1", "$EXTERNAL_CONTENT_URI/2"),
            listOf(stored.nickname, stored.name, stored.phone, stored.qq, stored.wx, stored.imageAvatar, stored.imageQR))
        // A fresh screen reloads the stored fields, and both images appear once they load.
        val again = Robolectric.buildActivity(MyInformationActivity::class.java).setup().get()
        assertEquals("小明", again.mvdb.edNickname.text.toString())
        assertEquals("wx_xm", again.mvdb.edWx.text.toString())
        assertTrue(waitFor { again.mvdb.imgAvatar.drawable != null && again.mvdb.imgQr.drawable != null })
    }
}
