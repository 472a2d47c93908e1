/*
 * Acts on server error codes for a BaseMVVMActivity in one of several ways: it flags the error and
 * shows the update dialog, sends the user to login, clears the stored ad lists, runs a GeeTest
 * check whose results become default request headers, or shows a ban dialog. errorResult and
 * errorResultToast share these branches. They differ on code 400, on whether the activity finishes
 * after the login redirect, and on codes they do not list.
 */
package com.example.advertisinglibrary.util

import android.app.Activity
import android.os.Handler
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.GeeTestEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.dialog.DevErrorDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.velrator.geetestmodel.GeeTestUtil
import com.yang.http.HttpRequest

object ErrorResultUtil {

    /**
     * Holds the last ban dialog built by showDevErrorDialog, so that a later call can dismiss it;
     * it is null until the first one is built.
     */
    var devErrorDialog:DevErrorDialog? = null

    /**
     * Codes not listed here are ignored without any message; for code 420, settingEntity.invites
     * must be non-null or the !! throws.
     */
    fun errorResult(activity: BaseMVVMActivity<*, *>, entity: ErrorEntity){
        if (420 == entity.code) {
            SpConfig.setError(true)
            activity.showVersionUpdateDialog(activity as Activity,
                "${SharePreferencesUtil.getInstance().settingEntity.app_version}",
                SharePreferencesUtil.getInstance().settingEntity.invites!!)
        } else if (401 == entity.code) {
            ToastUtils.show("会员已失效，请重新登录")
            // Handler() binds to the calling thread's looper, so this must run on a thread that
            // has one, normally the main thread; the login screen opens one second later.
            Handler().postDelayed({ activity.startActivity(LoginActivity::class.java)}, 1000)
        }else if (430 == entity.code) {
            SharePreferencesUtil.getInstance().clearAllAdBeanList()
            ToastUtils.show(entity.message)
        } else if (400 == entity.code) {
            SharePreferencesUtil.getInstance().clearAllAdBeanList()
            ToastUtils.show(entity.message)
        } else if (567 == entity.code) {
            getVerify(activity)
        }else if (456 == entity.code) {
            showDevErrorDialog(activity)
        }
    }

    fun errorResultToast(activity: BaseMVVMActivity<*, *>, entity: ErrorEntity) {
        if (420 == entity.code) {
            SpConfig.setError(true)
            activity.showVersionUpdateDialog(activity as Activity,
                "${SharePreferencesUtil.getInstance().settingEntity.app_version}",
                SharePreferencesUtil.getInstance().settingEntity.invites!!)
        } else if (401 == entity.code) {
            ToastUtils.show("会员已失效，请重新登录")
            Handler().postDelayed({
                activity.startActivity(LoginActivity::class.java)
                activity.finish()
            }, 1000)
        } else if (430 == entity.code) {
            SharePreferencesUtil.getInstance().clearAllAdBeanList()
            ToastUtils.show(entity.message)
        } else if (567 == entity.code) {
            getVerify(activity)
        }else if (456 == entity.code) {
            showDevErrorDialog(activity)
        } else {
            ToastUtils.show(entity.message)
        }
    }

    /**
     * The GeeTest callback hands back a JSON string, and its four fields become default headers on
     * HttpRequest, so later requests carry them. A parse failure is only logged and leaves the
     * headers as they were.
     */
    fun getVerify(activity: BaseMVVMActivity<*, *> ) {
        GeeTestUtil.gtVerify(activity as Activity) {
            try {
                val geeTestEntity = getDefaultGson().fromJson(it, GeeTestEntity::class.java)
                LogUtils.e("验证数据： $geeTestEntity")
                HttpRequest.addDefaultHeader("W-LTNUM", geeTestEntity.lot_number)
                HttpRequest.addDefaultHeader("W-CAPOT", geeTestEntity.captcha_output)
                HttpRequest.addDefaultHeader("W-PTK", geeTestEntity.pass_token)
                HttpRequest.addDefaultHeader("W-GET", geeTestEntity.gen_time)
                LogUtils.e("验证添加数据： " + HttpRequest.getHeader())
            } catch (e: Exception) {
                LogUtils.e("解析失败")
            }
        }
    }

    fun showDevErrorDialog(activity: BaseMVVMActivity<*, *>) {
        val userBean = SharePreferencesUtil.getInstance().userBean ?: return
        // Any dialog still showing is dismissed first, even when no new one is shown below.
        if (devErrorDialog != null) {
            if (devErrorDialog?.isShowing == true)  //防止交错显示的情况
                devErrorDialog?.dismiss()
        }
        val errText = if (userBean.user?.is_show_ad == 0) {
            val showName = userBean.user?.showName()
            "$showName 会员ID：${userBean.user!!.uuid} 禁止观看广告和提现"
        } else ""

        val errName = if (userBean.user?.is_show_ad == 0) {
            "你已被封禁"
        } else ""

        var showERR =  errText
        var showName = errName

        // A status other than "enabled" overrides the is_show_ad text, so either condition leads
        // to the ban dialog.
        if ("enabled" != userBean.user?.status) {
            val userName = userBean.user?.showName() ?: ""
            showERR = "$userName 会员ID：${userBean.user?.uuid ?: ""} 禁止观看广告和提现"
            showName = "你已被封禁"
        }
        // Example: an is_show_ad of 1 with a status of "enabled" leaves both texts empty, so
        // nothing is shown.
        if (showERR.isEmpty()) return  //没被禁言
        // txtItemClick calls gotoCustomerService and errorItemClick calls showKfDialog, both on
        // the same activity.
        devErrorDialog = DevErrorDialog(activity as Activity, showName, showERR,"联系客服", object :
                DevErrorDialog.onItemClickListener {
            override fun txtItemClick() {
                activity.gotoCustomerService()
            }
            override fun errorItemClick() {
                activity.showKfDialog()
            }
        })
        devErrorDialog?.show()
    }
}
