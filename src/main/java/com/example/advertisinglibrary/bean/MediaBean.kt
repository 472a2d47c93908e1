package com.example.advertisinglibrary.bean

import android.net.Uri

/**
 * 媒体文件
 */
open class MediaBean(val uri: Uri)
