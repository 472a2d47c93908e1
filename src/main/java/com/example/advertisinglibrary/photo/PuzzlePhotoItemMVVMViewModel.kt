/*
 * Loads device images from MediaStore in pages of 1000, newest modified first, into one flat list
 * for a grid grouped by day. Each call queries on the IO dispatcher. It adds a day-header String
 * whenever the day changes and a PhotoBean for each image. It then advances offset and sets
 * photoLoading true on the main thread. When offset is 0 the list is rebuilt, with demoList placed
 * first.
 */
package com.example.advertisinglibrary.photo

import android.content.ContentResolver
import android.content.Context
import android.content.ContentUris
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.advertisinglibrary.bean.PhotoBean
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PuzzlePhotoItemMVVMViewModel : HttpViewModel() {

    val photoLoading = MutableLiveData<Boolean>()
    /**
     * Holds day strings as section headers, each followed by the PhotoBean items of that day.
     */
    var photoList = ArrayList<Any>()
    var offset = 0
    private val limit = 1000
    /**
     * Becomes false after a page shorter than limit, so later loadPhoto calls return at once.
     */
    var hasPhoto = true

    fun loadPhoto(context: Context, demoList: ArrayList<PhotoBean> = arrayListOf()) {
        if (!hasPhoto) return
        photoLoading.value = false
        viewModelScope.launch(Dispatchers.IO) {
            // From Android 11 the page is passed as query-argument keys; earlier versions append
            // LIMIT and OFFSET to the sort-order text.
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val queryArgs = Bundle().apply {
                    putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc")
                    putString(ContentResolver.QUERY_ARG_SQL_LIMIT, "$limit offset $offset")
                }
                context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null)
            } else {
                context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc limit $limit offset $offset")
            }
            if (offset == 0) {
                photoList.clear()
                if (demoList.size > 0)
                    photoList.addAll(demoList)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && cursor != null) {
                cursor.use { c ->
                    val photoIDIndex = c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                    val dateIndex = c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)
                    val pathIndex = c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                    // A later page goes on from the day of the last header already in the list.
                    var date = (photoList.lastOrNull { it is String } ?: "") as String
                    while (c.moveToNext()) {
                        val photoId = c.getLong(photoIDIndex)
                        val dateTaken = c.getLong(dateIndex)
                        val path = c.getString(pathIndex)
                        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoId)
                        // DATE_ADDED is in seconds, so it is scaled to milliseconds before
                        // DateUtil turns it into a day string.
                        val dateToDay = DateUtil.getDate(dateTaken * 1000)
                        if (date != dateToDay) {
                            photoList.add(dateToDay)
                        }
                        val photoBean = PhotoBean(uri, dateToDay, photoId, context.contentResolver, path)
                        photoList.add(photoBean)
                        date = dateToDay
                    }
                    // Example: a full page of 1000 moves offset from 0 to 1000 and keeps hasPhoto
                    // true; a page of 340 makes offset 1340 and ends paging.
                    offset += c.count
                    hasPhoto = limit == c.count
                    withContext(Dispatchers.Main) {
                        photoLoading.value = true
                    }
                }
            }
        }
    }
}
