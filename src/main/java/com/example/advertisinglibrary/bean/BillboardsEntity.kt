/*
 * Holds one notice's text, which is null until set.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 公告
 */
class BillboardsEntity : Serializable {
    var content: String? = null

    override fun toString(): String {
        return "BillboardsEntity(content=$content)"
    }
}
