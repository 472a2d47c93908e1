package host

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.advertisinglibrary.LibraryConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.time.Duration

/**
 * The README's start: the host's part only. Runs the app in Robolectric from the manifest's launcher
 * activity with the stand-in server on the app's base URL, lets the main looper run, and for each screen
 * and dialog it reaches prints the activity's name and the texts shown and saves a PNG in target/screens.
 * -Dtaps=a,b,... taps, in turn, the shown view whose text is a (then b ...), as a user would;
 * -Dseconds=N is how long the app runs (default 30).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val out = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        val server = StubServer().start(URI(LibraryConfig.HTTP_URL).port)
        val app = RuntimeEnvironment.getApplication()
        // The device has WeChat installed (AppUtil's check); the WeChat stand-in answers for it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // and a device id, as a phone has (SharePreferencesUtil.getUid before a sign-in).
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-start")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controllers = mutableListOf(Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup())
        var top: Activity = controllers[0].get()
        report(top.javaClass.simpleName, top.window.decorView)
        val taps = System.getProperty("taps", "").split(",").filter { it.isNotEmpty() }.toMutableList()
        val seen = HashSet<Dialog>()
        repeat(System.getProperty("seconds", "30").toInt() * 4) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            shadowOf(app).nextStartedActivity?.let { intent ->
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                top = Robolectric.buildActivity(cls, intent).setup().also { controllers.add(it) }.get()
                report(cls.simpleName, top.window.decorView)
            }
            // As Android does, an activity that finishes is paused, stopped and destroyed; the one below shows.
            controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); controllers.remove(it) }
            top = controllers.lastOrNull()?.get() ?: top
            val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
            dialogs.filter { seen.add(it) }.forEach { report("${top.javaClass.simpleName} > ${it.javaClass.simpleName}", it.window!!.decorView) }
            val window = dialogs.lastOrNull()?.window?.decorView ?: top.window.decorView
            if (taps.isNotEmpty()) find(window, taps[0])?.let {
                println("-- tap \"${taps.removeAt(0)}\"")
                it.performClick()
            }
        }
        report("${top.javaClass.simpleName} (at the end)", top.window.decorView)
        server.stop()
    }

    private fun find(view: View, text: String): View? {
        if (view.isShown && view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun texts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    }

    private fun report(name: String, root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(out, "%02d-%s.png".format(++shots, name.replace(Regex("[^A-Za-z0-9]+"), "_")))
        println("== $name")
        println("   texts: " + mutableListOf<String>().also { texts(root, it) }.joinToString(" | "))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   picture: $file")
        }
    }
}
