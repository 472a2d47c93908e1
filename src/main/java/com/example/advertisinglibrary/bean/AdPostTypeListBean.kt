/*
 * Wraps the pending ad records. The list starts empty and cannot be set to null, so callers can
 * append to it directly.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 本地保存的待上传广告记录
 */
class AdPostTypeListBean : Serializable {
    var list: ArrayList<AdPostTypeBean> = ArrayList()

    override fun toString(): String {
        return "AdPostTypeListBean(list=$list)"
    }
}
