/*
 * Fetches popularize-commission data through HttpApiService by way of the base class's launchHttp,
 * and exposes the outcome in two LiveData fields: postHttpResult holds the parsed entity, and
 * errorResult holds the code and message wrapped in ErrorEntity.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeCommissionsEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class MyEarningsViewModel : HttpViewModel(){

    var postHttpResult: MutableLiveData<PopularizeCommissionsEntity> = MutableLiveData()
    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()

    /**
     * The success lambda logs and stores the result. The error lambda wraps code and msg with
     * ErrorEntity.getInstance.
     */
    fun postPopularizeCommissions() {
        launchHttp({
            HttpRequest.getService(HttpApiService::class.java).postPopularizeCommissions()
        }, {
            LogUtils.e("请求成功：" + it)
            postHttpResult.value = it
        }, { code: Int, msg: String ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, { })
    }
}
