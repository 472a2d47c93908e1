/*
 * Loads the purse data and the earnings summary over HTTP through launchHttp, and each request
 * publishes its result to its own LiveData for observers. Failures from both requests go to the
 * same errorResult, so an observer sees only the code and message, not which call failed.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.GroupSummaryEntity
import com.example.advertisinglibrary.bean.PopularizePurseEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class MyPurseViewModel : HttpViewModel() {

    /**
     * Holds the latest purse response and is set only when postPopularizePurse succeeds.
     */
    var postHttpResult = MutableLiveData<PopularizePurseEntity>()
    //请求失败
    var errorResult = MutableLiveData<ErrorEntity>()

    //收益明细
    var postGroupSummaryPreView = MutableLiveData<GroupSummaryEntity>()

    fun postPopularizePurse() {
        launchHttp({
            HttpRequest.getService(HttpApiService::class.java).postPopularizePurse()
        }, {

            LogUtils.e("请求成功：$it")
            postHttpResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, { })
    }


    fun postGroupSummaryPreView() {
        launchHttp({
            HttpRequest.getService(HttpApiService::class.java).postGroupSummaryPreView()
        }, {
            // This is the LiveData field that shares the function's name, not a recursive call.
            postGroupSummaryPreView.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
            LogUtils.e(" 获取用户信息 - onFailed: $code, $msg")
        }, { })
    }

}
