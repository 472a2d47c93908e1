/*
 * Shared puzzle settings: intent key names, a save path and public-directory flag set through
 * init, and a static bitmap slot for an edited result.
 */
package com.example.advertisinglibrary.config

import android.graphics.Bitmap

object PuzzleConfig {
    //垂直照片数量
    const val VER_PIC_NUMBER = "verticalPicNumber"

    //水平照片数量
    const val HOR_PIC_NUMBER = "horizontalPicNumber"

    //选择保存照片的最大值
    const val START_PHOTO = 20210104

    //本地路径path
    var PHOTO_SAVE_PATH = "puzzlemodel"

    //保存时修改存储权限
    var IsSavePublicDirectory = true
    /**
     * Overwrites both shared fields; leaving out isSavePublic resets the flag to true.
     */
    fun init(path: String, isSavePublic: Boolean = true) {
        PHOTO_SAVE_PATH = path
        IsSavePublicDirectory = isSavePublic
    }

    //返回接收结果KeyName
    const val ALBUM_RESULT = "album_result"

    //照片编辑返回结果KeyName
    const val EDIT_RESULT = "edit_result"

    //可直接保存值PhotoMode
    const val SAVE_PHOTO = "savePhoto"

    //最大保存图片值PhotoMode
    const val START_PHOTO_List = "photoList"


    //照片编辑结果保存图片
    var saveBitmap: Bitmap?=null
}
