/*
 * Builds an error object from a code and a message, and may also update stored user or setting
 * data from that message. The message is split on "|#|". For code 456, the second part is parsed
 * as a user record and placed into the saved user bean. For any other code with at least two
 * parts, the first part is saved as app_version and the second as the invites download URL. Errors
 * inside the try block are printed and ignored, so getInstance returns the entity in every path.
 */
package com.example.advertisinglibrary.bean

import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.getDefaultGson

/**
 * 错误的实体类
 */
class ErrorEntity {

    var code: Int = -1
    var message: String? = ""

    override fun toString(): String {
        return "ErrorEntity(code=$code, message='$message')"
    }

    companion object {
        fun getInstance(code: Int, message: String?): ErrorEntity {
            val entity = ErrorEntity()
            entity.code = code
            entity.message = message

            // A null or empty message skips splitting and leaves stored data untouched.
            if (message.isNullOrEmpty()) {
                return entity
            }

            try {
                // The regex escapes each pipe, so "a|#|b" splits into ["a", "b"].
                val split = message.split("\\|#\\|".toRegex())
                // Trailing empty parts are removed, so "a|#|b|#|" also yields ["a", "b"].
                val datas = split.dropLastWhile { it.isEmpty() }.toList()
                for (data in datas) {
                    LogUtils.e("分割数据：code= $code   ${datas.size} == $data")
                }
                if (456 == code) {//数据里面有json
                    // If there are fewer than two parts, this index throws; the catch below leaves
                    // stored data unchanged.
                    val errorUserStr = datas[1]
                    val errorUserBean = getDefaultGson().fromJson(errorUserStr, UserLoginEntity::class.java)
                    LogUtils.e("错误数据： $errorUserBean")
                    val userBean = SharePreferencesUtil.getInstance().userBean
                    userBean?.let {
                        userBean.user = errorUserBean
                    }
                    SharePreferencesUtil.getInstance().putUserBean(userBean)
                } else {
                    val settingEntity = SharePreferencesUtil.getInstance().settingEntity
                    // The invites holder is created first so the download URL assignment below has
                    // a target.
                    if (settingEntity.invites == null) {
                        settingEntity.invites = InvitesBean()
                    }
                    // A single part leaves the settings unchanged.
                    if (datas.size > 1) {
                        val localDomain = datas[0]
                        settingEntity.app_version = localDomain
                        settingEntity.invites?.download_app_url = datas[1]
                        SharePreferencesUtil.getInstance().putSettingEntity(settingEntity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogUtils.e("数据：$entity")
            return entity
        }
    }
}
