/*
 * Signs the user in and then opens the main screen. initView wires the view model's two results. A
 * UserDataEntity closes the loading dialog, records the login event, stores the user and the
 * "app_user_login" flag, opens MainActivity and finishes. An ErrorEntity closes the dialog and
 * shows a toast. login() chooses the path: without WeChat login the stored uid goes straight to
 * postAuthLogin; otherwise the WeChat auth code is posted with the uid and the invite code. The
 * agreement line's two titles become links whose URLs are read only when tapped.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.burialpoint.BurialPointUtil
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.databinding.ActivityLoginBinding
import com.example.advertisinglibrary.dialog.InviteDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.example.advertisinglibrary.wxapi.OnThirdLoginListener
import com.example.advertisinglibrary.wxapi.WechatHelper

/**
 * 登录：微信授权登录（可带邀请码）；LibraryConfig.isEnableLoginType() 为 false 时以设备 ID 登录。
 * A successful sign-in stores the user, sets "app_user_login" and opens MainActivity.
 */
class LoginActivity : BaseMVVMActivity<ActivityLoginBinding, LoginViewModel>(), View.OnClickListener {

    /**
     * Entered through InviteDialog and sent with the WeChat sign-in; empty when none was entered.
     */
    private var inviteCode = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.clickListener = this
        // Only the label changes here; login() checks the same flag again, so the label and the
        // sign-in path always match.
        if (!LibraryConfig.isEnableLoginType()) {
            mVDB.txtWxLogin.text = "一键登录"
        }
        initAgreement()
        // Both observers start with dismissDialog, which closes the dialog that login() shows
        // before each request.
        mVM.postHttpResult.observe(this) { entity: UserDataEntity ->
            dismissDialog()
            BurialPointUtil.loginEvent(if (LibraryConfig.isEnableLoginType()) "wechat" else "openid")
            SharePreferencesUtil.getInstance().putUserBean(entity)
            SharePreferencesUtil.getInstance().putBoolean("app_user_login", true)
            startActivity(MainActivity::class.java)
            // finish removes the login screen from the back stack, so pressing Back in
            // MainActivity does not return here.
            finish()
        }
        mVM.errorResult.observe(this) { entity: ErrorEntity ->
            dismissDialog()
            ErrorResultUtil.errorResultToast(this, entity)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txt_wx_login -> login()
            R.id.txt_invite_code -> {
                InviteDialog(this, object : InviteDialog.onItemClickListener {
                    override fun itemClickResult(inviteCode: String) {
                        // The listener's parameter has the same name as the field, so the field is
                        // reached through the qualified this.
                        this@LoginActivity.inviteCode = inviteCode
                        mVDB.txtInviteCode.text = "邀请码：$inviteCode"
                    }
                }).show()
            }
        }
    }

    private fun login() {
        if (!LibraryConfig.isEnableLoginType()) {
            showDialog()
            // The device-ID path has no WeChat step, so the loading dialog is shown at once and
            // only the uid is sent.
            mVM.postAuthLogin(SharePreferencesUtil.getInstance().getUid())
            return
        }
        // WechatHelper shows its own loading dialog and the toast when WeChat is not installed.
        WechatHelper.getInstance(application, LibraryConfig.WX_APP_ID).wechatLogin(this, object : OnThirdLoginListener {
            override fun onSuccess(code: String) {
                // The dialog is shown only after WeChat returns a code. Cancel and failure just
                // show a toast, so they leave no dialog open.
                showDialog()
                mVM.postOauthLogin(SharePreferencesUtil.getInstance().getUid(), code, "wechat", inviteCode)
            }

            override fun onCancel() {
                ToastUtils.show("已取消登录")
            }

            override fun onFailed() {
                ToastUtils.show("登录失败，请重试")
            }
        })
    }

    /**
     * Makes 《用户协议》 and 《隐私政策》 in the agreement line open their pages.
     */
    private fun initAgreement() {
        // Spans are placed on the layout's current text, so each title must appear in it exactly,
        // brackets included.
        val text = mVDB.txtAgreement.text.toString()
        val spannableString = SpannableString(text)
        setWebSpan(spannableString, text, "《用户协议》", "用户协议")
        setWebSpan(spannableString, text, "《隐私政策》", "隐私政策")
        mVDB.txtAgreement.text = spannableString
        mVDB.txtAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setWebSpan(spannableString: SpannableString, text: String, target: String, title: String) {
        // For example, in 我已阅读并同意《用户协议》 the target starts at index 7, and the span covers 7 to 13,
        // all six characters of the target.
        val start = text.indexOf(target)
        // A title that is not in the text is skipped, so the line simply has no such link instead
        // of failing on a negative index.
        if (start < 0) {
            return
        }
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the title does not become
        // part of the link.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URLs are read at tap time, as the settings request may have replaced them.
                WebViewActivity.startWebActivity(
                    this@LoginActivity,
                    title,
                    if ("用户协议" == title) SpConfig.AGREEMENT_URL else SpConfig.PRIVACY_POLICY_URL
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the link colour and underline; only the colour is replaced
                // afterwards, so the underline stays.
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorButtonDefault)
            }
        }, start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
