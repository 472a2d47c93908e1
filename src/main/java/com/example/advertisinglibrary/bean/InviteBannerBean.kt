package com.example.advertisinglibrary.bean

import android.graphics.Bitmap

/**
 * 邀请banner实体类
 */
data class InviteBannerBean(var id: Int = -1, var imgQR: Bitmap? = null)
