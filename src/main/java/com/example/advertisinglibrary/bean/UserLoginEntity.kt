/*
 * Mutable, serializable user profile made of string and integer fields, plus helpers that pick a
 * display name and read group flags. Each helper compares its integer flag with 1, so any other
 * value, including the default 0, counts as false.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class UserLoginEntity : Serializable {
    var id : Int = 0
    var parent_id : Int = 0
    var uuid : String? = null
    var username : String? = null
    var phone : String? = null
    var dip : String? = null
    var nickname : String? = null
    var avatar : String? = null
    var status : String? = null
    var openid : String? = null
    var registered_at : String? = null
    var last_login_at : String? = null
    var last_login_ip : String? = null
    var created_at : String? = null
    var updated_at : String? = null
    var parent_uuid : String? = null
    var ali_login_id : String? = null
    var real_name : String? = null
    var points : String? = null
    var withdrawable_coins : Int = 0
    var today_coins : Int = 0
    var is_group : Int = 0
    var is_advanced_group : Int = 0
    /**
     * Defaults to 1, unlike the other integer flags, which default to 0.
     */
    var is_show_ad : Int = 1

    /**
     * Kept as a nullable string, unlike the integer group flags, and neither group helper reads
     * it.
     */
    var is_group_leader :String? = null

    /**
     * Uses nickname unless it is null or empty; otherwise it returns username.toString(), which
     * gives the text "null" when username is null. For example, nickname "" with username "amy"
     * returns "amy".
     */
    fun showName() : String {
        if (nickname.isNullOrEmpty()) {
            return username.toString()
        }
        return nickname!!
    }

    fun isVipGroup() : Boolean {
        return 1 == is_group
    }

    fun isAdvancedGroup() : Boolean {
        return 1 == is_advanced_group
    }

    override fun toString(): String {
        return "UserLoginEntity(id=$id, parent_id=$parent_id, uuid=$uuid, username=$username, phone=$phone, dip=$dip, nickname=$nickname, avatar=$avatar, status=$status, openid=$openid, registered_at=$registered_at, last_login_at=$last_login_at, last_login_ip=$last_login_ip, created_at=$created_at, updated_at=$updated_at, parent_uuid=$parent_uuid, ali_login_id=$ali_login_id, real_name=$real_name, points=$points, withdrawable_coins=$withdrawable_coins, today_coins=$today_coins, is_group=$is_group, is_advanced_group=$is_advanced_group, is_show_ad=$is_show_ad, is_group_leader=$is_group_leader)"
    }

}
