/*
 * Supplies HomeFragment with two LiveData streams: postHttpResult carries the item list, and
 * errorResult carries failures. postAppList sends the service's postAppList call through
 * launchHttp, with a success block that posts the list, a failure block that wraps the code and
 * message in an ErrorEntity, and an empty final block.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.yang.http.HttpRequest

/**
 * 主页的ViewModel
 */
class HomeViewModel : HttpViewModel() {

    /**
     * 作品下载首页的数据
     */
    var postHttpResult: MutableLiveData<ArrayList<HomeItemBean>> = MutableLiveData()

    /**
     * 封装后的失败数据
     */
    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()


    /**
     * postHttpResult 的业务接口
     */
    fun postAppList() {
        // Both outcomes set .value, so the observers in the fragment receive the result as the
        // latest value of the matching LiveData.
        launchHttp({ HttpRequest.getService(HttpApiService::class.java).postAppList() },
            { postHttpResult.value = it },
            //错误里面全部包裹成错误数据
            { code, msg -> errorResult.value = ErrorEntity.getInstance(code, msg) },
            {}
        )
    }

}
