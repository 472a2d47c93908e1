package testsupport

import android.os.Looper
import android.provider.Settings
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.activity.LoginViewModel
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URI
import java.time.Duration

/** The stand-in server on the app's base URL, started once per test JVM, and waiting for the app's requests. */
object Backend {
    val server: StubServer by lazy { StubServer().start(URI(LibraryConfig.HTTP_URL).port) }

    /** Runs the main looper (and real time, for the network threads) until [done] holds or [timeoutMs] passes. */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Runs [block] while the app's base URL answers nothing, as with the network down. */
    fun <T> networkDown(block: () -> T): T {
        val url = LibraryConfig.HTTP_URL
        LibraryConfig.HTTP_URL = "http://127.0.0.1:1/"
        try {
            return block()
        } finally {
            LibraryConfig.HTTP_URL = url
        }
    }

    /** Signs a new WeChat user in through LoginViewModel (one user per [code]) and stores it as LoginActivity does. */
    fun signIn(code: String = "code" + System.nanoTime()): UserDataEntity {
        server
        // A phone has a device id (getUid's fallback); Robolectric's settings start without one.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device1")
        val vm = LoginViewModel()
        vm.postOauthLogin(SharePreferencesUtil.getInstance().getUid(), code, "wechat", "")
        check(waitFor { vm.postHttpResult.value != null }) { "sign-in failed: " + vm.errorResult.value }
        SharePreferencesUtil.getInstance().putUserBean(vm.postHttpResult.value)
        SharePreferencesUtil.getInstance().putBoolean("app_user_login", true)
        return vm.postHttpResult.value!!
    }
}
