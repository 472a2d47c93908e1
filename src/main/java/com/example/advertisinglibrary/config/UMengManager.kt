/*
 * Builds and caches the UMLinkListener that receives link and install callbacks from the UMeng
 * link SDK. Link query values pid, group and cid are copied into SharePreferencesUtil. Non-empty
 * install parameters are kept in mInstall_params, and a non-empty install URI is passed back to
 * MobclickLink.handleUMLinkURI along with the cached listener. Each onInstall call stores
 * KEY_GET_INSTALL_PARAMS as true. showDialog has an empty body, so the messages passed to it are
 * not shown.
 */
package com.example.advertisinglibrary.config

import android.app.Activity
import android.net.Uri
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

object UMengManager {
    val KEY_GET_INSTALL_PARAMS = "key_Has_Get_InstallParams"
    /**
     * Replaced only when install parameters arrive non-empty, so otherwise it keeps its earlier
     * contents.
     */
    internal var mInstall_params: HashMap<String, String> = HashMap()
    internal var uMLinkListener: UMLinkListener? = null
    private var uMLinkActivity: Activity? = null
    /**
     * Cached for the activity passed in; a call from another activity builds a new listener bound
     * to that one, so callbacks never act on a finished activity.
     */
    fun getUMLinkListener(activity: Activity): UMLinkListener {
        // Identity comparison: passing the same activity again reuses the listener, while a
        // different activity replaces it.
        if (uMLinkListener == null || uMLinkActivity !== activity) {
            uMLinkActivity = activity
            uMLinkListener = object : UMLinkListener {
                override fun onError(error: String) {
                    LogUtils.e("友盟分享 异常：$error")
                    showDialog(activity, error)
                }

                override fun onLink(path: String, query_params: HashMap<String, String>) {
                    var message = "分享得到数据：\n path == $path"
                    for (key in query_params.keys) {
                        message += "\n  key = " + key + " value =" + query_params[key]
                    }
                    LogUtils.e("分享", "得到数据：$message")
                    showDialog(activity, message)

                    //处理得到的参数
                    val pid = query_params["pid"]
                    if (pid != null)
                        SharePreferencesUtil.getInstance().putString("pid", pid)
                    val group = query_params["group"]
                    // group is stored under the key group_invite, not under group.
                    if (group != null) SharePreferencesUtil.getInstance()
                        .putString("group_invite", group)
                    val cid = query_params["cid"]
                    if (cid != null) SharePreferencesUtil.getInstance().putString("cid", cid)
                }

                override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
                    //安装自动加载的参数：install_params，uri
                    if (install_params.isEmpty() && uri.toString().length == 0) {
                        showDialog(activity, "没有匹配到安装参数")
                        SharePreferencesUtil.getInstance()
                            .putBoolean(KEY_GET_INSTALL_PARAMS, true)
                        return
                    }

                    if (!install_params.isEmpty()) {
                        mInstall_params = install_params
                    }
                    if (uri.toString().length > 0) {
                        // Passes the cached field, which a later getUMLinkListener call for
                        // another activity may have replaced.
                        MobclickLink.handleUMLinkURI(activity, uri, uMLinkListener)
                    }
                    SharePreferencesUtil.getInstance().putBoolean(KEY_GET_INSTALL_PARAMS, true)
                }
            }
        }
        // Cannot be null here, because the branch above assigns it whenever it was null.
        return uMLinkListener!!
    }

    fun showDialog(activity: Activity, message: String) {
    }
}
