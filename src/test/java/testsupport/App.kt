package testsupport

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.advertisinglibrary.activity.LoginViewModel
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as a user meets it: its start, the screens it opens, taps on shown texts. */
object App {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The launcher activity, started from the manifest's launcher intent, as in a new process: the ad SDK not yet started. */
    fun launch(): Activity {
        AdMobManager::class.java.getDeclaredField("sInit").apply { isAccessible = true }.setBoolean(null, false)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
    }

    /** Waits until the app starts [cls] and returns its intent. */
    fun started(cls: Class<*>, ms: Long = 12000): Intent {
        var intent: Intent? = null
        check(Backend.waitFor(ms) {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == cls.name && run { intent = it; true } }
        }) { "${cls.simpleName} not started" }
        return intent!!
    }

    /** Waits until the app starts [cls], then opens it as Android would. */
    fun <T : Activity> opened(cls: Class<T>, ms: Long = 12000): T = Robolectric.buildActivity(cls, started(cls, ms)).setup().get()

    /** The README's start for a user who agreed and signed in before: the launcher activity, then the main screen it opens. */
    fun start(): MainActivity {
        SharePreferencesUtil.getInstance().isFirstInit = true
        launch()
        return opened(MainActivity::class.java)
    }

    /** The main screen sets the last interstitial a random interval back; here the longest interval has passed. */
    fun passInterstitialInterval() = SharePreferencesUtil.getInstance().putLong("main_open_ad_time", -SpConfig.highest_interval.toLong())

    /** Taps the shown text starting with [text], or its nearest ancestor that takes taps. */
    fun tap(root: View, text: String) {
        var v = find(root, text) ?: error("\"$text\" not shown")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun find(v: View, text: String): View? = if (v is TextView && v.text.startsWith(text)) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** A new user who signed up with [master]'s invite code; the signed-in user stays. Returns the disciple's ID. */
    fun disciple(master: String): String {
        val vm = LoginViewModel()
        vm.postOauthLogin("", "d" + System.nanoTime(), "wechat", master)
        check(Backend.waitFor { vm.postHttpResult.value != null }) { "sign-up failed: " + vm.errorResult.value }
        return vm.postHttpResult.value!!.user!!.uuid!!
    }
}
