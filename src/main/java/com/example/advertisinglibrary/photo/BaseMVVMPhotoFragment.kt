/*
 * Extends the MVVM fragment base for photo picking: subclasses implement loadPhoto to show a photo
 * list and call the stored callbacks with either one image Uri or several photos.
 */
package com.example.advertisinglibrary.photo

import android.net.Uri
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.example.advertisinglibrary.bean.PhotoBean
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment

/**
 *  描述 : 选择图片
 */
abstract class BaseMVVMPhotoFragment<VDB : ViewDataBinding, VM : ViewModel> : BaseMVVMFragment<VDB, VM>() {
    protected var photoSelectedListener: ((Uri) -> Unit)? = null
    /**
     * Keyed by Int; LinkedHashMap keeps entries in insertion order.
     */
    protected var multiPhotoSelectedListener: ((LinkedHashMap<Int, PhotoBean>) -> Unit)? = null

    abstract fun loadPhoto(demoList: ArrayList<PhotoBean>): Unit

    fun setOnPhotoSelectedListener(listener: (Uri) -> Unit) {
        this.photoSelectedListener = listener
    }

    fun setOnMultiPhotoSelectedListener(listener: (LinkedHashMap<Int, PhotoBean>) -> Unit) {
        this.multiPhotoSelectedListener = listener
    }
}
