/*
 * Checks the home tab's list of apps and the download it starts. LibraryConfig.HIDDEN_HOME is set
 * to "1" inside the test and put back to "0" by restore after each test. The flow runs from a tap
 * on the first row's 下载 button, through a storage permission request answered by hand, to
 * DownActivity. The finished download is then checked by its install intent, its progress bar and
 * the saved file.
 */
package com.example.advertisinglibrary.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.DownActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.config.SpConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Backend
import testsupport.Backend.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @After
    fun restore() {
        LibraryConfig.HIDDEN_HOME = "0"
    }

    /** J15: the home tab lists the server's apps; 下载 asks for storage, then DownActivity downloads the APK and asks to install it. */
    @Test
    fun homeTabDownloadsAnAppAndAsksToInstallIt() {
        LibraryConfig.HIDDEN_HOME = "1"
        Backend.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().mvdb.rvHome
        // The server's app list gives exactly two rows.
        assertTrue(waitFor { list.childCount == 2 })
        list.getChildAt(0).findViewById<View>(R.id.tv_down).performClick()
        // The pause lets the click's permission request be recorded before it is read.
        waitFor(300) { false }
        val ask = shadowOf(main).lastRequestedPermission
        // Nobody answers the permission request in the test, so the grant is set on the shadow
        // application and the result is delivered to the activity by hand.
        shadowOf(main.application).grantPermissions(*ask.requestedPermissions)
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Other activities may have been started first, so started intents are drained until
        // DownActivity's appears. The sequence ends at null, and first then throws if none
        // matched.
        val open = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == DownActivity::class.java.name }
        val down = Robolectric.buildActivity(DownActivity::class.java, open).setup().get()
        // DownActivity finishes itself when the download ends; up to 10 s is allowed.
        assertTrue(waitFor(10000) { down.isFinishing })
        val install = shadowOf(down).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(100, down.mvdb.progressDown.progress)
        // A non-empty file shows that bytes were actually written, not only that the progress bar
        // reached 100.
        assertTrue(File(SpConfig.DOWN_APK_PATH, "1.apk").length() > 0)
    }
}
