/*
 * Media item whose identity is its uri. hashCode uses the uri's hash and equals compares uri
 * strings, so two photos with the same uri are equal whatever their id, path or selection.
 */
package com.example.advertisinglibrary.bean

import android.content.ContentResolver
import android.net.Uri

/**
 * 图片类
 */
class PhotoBean(uri: Uri, date: String, val imageId: Long = -1, val contentResolver: ContentResolver? = null, val path: String = "", var selected: Boolean = false) : MediaBean(uri) {
    override fun hashCode(): Int {
        return uri.hashCode()
    }

    /**
     * Only another PhotoBean can be equal, even if a different MediaBean has the same uri.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PhotoBean) {
            return uri.toString() == other.uri.toString()
        }
        return false
    }

    override fun toString(): String {
        return uri.toString()
    }
}
