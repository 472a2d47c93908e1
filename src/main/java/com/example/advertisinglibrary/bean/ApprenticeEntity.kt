/*
 * One apprentice entry. The total commission is kept as a string, and every field is null until
 * set.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 徒弟
 */
class ApprenticeEntity : Serializable {
    var avatar: String? = null
    var nickname: String? = null
    var uuid: String? = null
    var total_commission: String? = null

    override fun toString(): String {
        return "ApprenticeEntity(avatar=$avatar, nickname=$nickname, uuid=$uuid, total_commission=$total_commission)"
    }
}
