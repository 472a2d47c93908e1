/*
 * Holds the invite share link, which is null until set.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 邀请链接
 */
class InviteCodeEntity : Serializable {
    var share_link: String? = null

    override fun toString(): String {
        return "InviteCodeEntity(share_link=$share_link)"
    }
}
