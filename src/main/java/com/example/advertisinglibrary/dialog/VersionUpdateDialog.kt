/*
 * Shows an update prompt that back press and outside touches do not close, with the new version
 * text, a download button, a browser button and a close icon. The download button builds a
 * HomeItemBean from the app name and inviteBean's download URL. It then asks for the storage
 * permission group, and only when all of it is granted opens DownActivity with the bean serialized
 * to JSON. The browser button hands the same URL to whichever app handles ACTION_VIEW for it.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.DownActivity
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.bean.InvitesBean
import com.example.advertisinglibrary.util.jsonToString
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 *    <p>描    述：版本更新Dialog
 */
class VersionUpdateDialog(
    var dialogContext: Activity,
    var appVersion: String, var inviteBean: InvitesBean
) : Dialog(dialogContext), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_version_update)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {
        // An empty appVersion leaves tv_new_version with whatever text the layout gives it.
        if (appVersion.isNotEmpty()) {
            val tvNewVersion = findViewById<TextView>(R.id.tv_new_version)
            tvNewVersion.text = appVersion
        }
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener(this)
        val tvWeb = findViewById<TextView>(R.id.tv_web)
        tvWeb.setOnClickListener(this)
        val imgClose = findViewById<ImageView>(R.id.img_close)
        imgClose.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_close -> {
                //关闭
            }
            R.id.tv_confirm -> {
                //确认
                val bean = HomeItemBean()
                // The bean is filled field by field. title comes from the app_name string resource
                // and down_url from inviteBean, and this is the data DownActivity receives as
                // JSON.
                bean.id = 0
                bean.icon = ""
                bean.title = dialogContext.getString(R.string.app_name)
                bean.remark = "让赚钱变得如此简单"
                bean.down_url = inviteBean.getDownUrl()
                // XXPermissions reports the result later through the callback, and nothing after
                // this call waits for it.
                XXPermissions.with(dialogContext)
                    .permission(Permission.Group.STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // all is true only when every permission in the storage group was
                            // granted. A partial grant shows a toast and does not start the
                            // download.
                            if (all) {
                                //跳转到下载Activity
                                DownActivity.startDownActivity(dialogContext, bean.jsonToString(), true)
                            } else {
                                ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // never marks a permanent denial, so the permission request cannot be
                            // shown again. The user is sent to the app's permission settings page
                            // with the denied list instead.
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予存储权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(dialogContext, permissions)
                            } else {
                                ToastUtils.show("获取存储权限失败")
                            }
                        }
                    })
            }
            R.id.tv_web -> {
                //浏览器打开
                if (inviteBean.getDownUrl().isNullOrEmpty()) {
                    ToastUtils.show("apk下载地址错误")
                    // This return leaves onClick, so a null or empty URL is never parsed or sent
                    // in an intent.
                    return
                }
                try {
                    val apkUri: Uri = Uri.parse(inviteBean.getDownUrl())
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = apkUri
                    // resolveActivity returns null when no installed app can handle ACTION_VIEW
                    // for this URI. Checking first lets the code show a toast here instead of
                    // calling startActivity with no handler.
                    if (intent.resolveActivity(dialogContext.packageManager) != null) {
                        // The resolved ComponentName is only logged, with its class and package
                        // names, before the same intent is started.
                        val name = intent.resolveActivity(dialogContext.packageManager)
                        LogUtils.e("onConfigurationChanged: $name")
                        LogUtils.e("onConfigurationChanged: ${name.className}")
                        LogUtils.e("onConfigurationChanged: ${name.packageName}")
                        dialogContext.startActivity(intent)
                    } else {
                        ToastUtils.show("请下载浏览器")
                    }
                } catch (e: Exception) {
                    // An exception from parsing or starting the activity is logged and its message
                    // shown as a toast rather than thrown out of the click handler.
                    e.printStackTrace()
                    LogUtils.e("跳转失败： $e")
                    ToastUtils.show(e.message)
                }
            }
        }
    }

    interface onItemClickListener {
        fun closeItemClick()
    }
}
