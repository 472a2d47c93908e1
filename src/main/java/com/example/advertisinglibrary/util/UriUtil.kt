package com.example.advertisinglibrary.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object UriUtil {

    /**
     * File path behind a file: or content: uri. Null when the provider has no path column or
     * the query fails.
     */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, true)) {
            return uri.path
        }
        if ("content".equals(uri.scheme, true)) {
            try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index >= 0) {
                            return cursor.getString(index)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
