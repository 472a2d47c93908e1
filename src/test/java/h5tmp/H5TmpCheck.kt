package h5tmp

import android.content.pm.PackageInfo
import android.os.Looper
import com.cydelia.jushangtou.wxapi.WXPayEntryActivity
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.util.AESUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class H5TmpCheck {
    private fun idle() { repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) } }

    @Test
    fun login() {
        println("AES key=" + AESUtils.key + " enc=" + AESUtils.encrypt("{\"a\":\"b\"}"))
        val server = StubServer().start(URI(LibraryConfig.HTTP_URL).port)
        val app = RuntimeEnvironment.getApplication()
        val wx = PackageInfo(); wx.packageName = "com.tencent.mm"
        shadowOf(app.packageManager).installPackage(wx)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.getMVDB().txtWxLogin.performClick()
        idle()
        println("toast1=" + ShadowToast.getTextOfLatestToast())
        login.getMVDB().txtAgreement.performClick()
        login.getMVDB().txtWxLogin.performClick()
        idle()
        var next = shadowOf(app).nextStartedActivity
        println("next=" + next?.component)
        Robolectric.buildActivity(WXPayEntryActivity::class.java, next).setup()
        idle()
        next = shadowOf(app).nextStartedActivity
        println("after wx next=" + next?.component + " toast=" + ShadowToast.getTextOfLatestToast())
        println("login=" + SharePreferencesUtil.getInstance().getBoolean("app_user_login", false) + " user=" + SharePreferencesUtil.getInstance().getUserBean())
        server.stop()
    }
}
