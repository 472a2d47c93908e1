/*
 * Profile data kept on the device. The avatar and the QR image are held as strings, and every
 * field is null until set, so readers must handle missing values.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 本地保存的个人资料
 */
class MyInformationBean : Serializable {
    var imageAvatar: String? = null
    var nickname: String? = null
    var name: String? = null
    var phone: String? = null
    var qq: String? = null
    var wx: String? = null
    var imageQR: String? = null

    override fun toString(): String {
        return "MyInformationBean(imageAvatar=$imageAvatar, nickname=$nickname, name=$name, phone=$phone, qq=$qq, wx=$wx, imageQR=$imageQR)"
    }
}
