/*
 * Pairs a media id with its list of ad settings; toString prints both, each item via its own
 * toString.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class AdSettingBaseEntity : Serializable {
    var list: List<AdSettingListBean>? = null
    var media_id: String? = null

    override fun toString(): String {
        return "AdSettingBaseEntity(media_id=$media_id, list=$list)"
    }

}
