package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.mvvm.HttpViewModel

/**
 * 视频页的ViewModel
 */
class VideoViewModel : HttpViewModel() {

    /**
     * 页面显示的用户信息，未登录时为空
     */
    var postLoginResult: MutableLiveData<UserLoginEntity> = MutableLiveData()
}
