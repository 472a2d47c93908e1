/*
 * Loads withdrawal records using the same pattern as the income ViewModel. postWalletOutcomes
 * passes launchHttp the HttpApiService call, a success handler, a code-and-message error handler
 * and an empty fourth lambda. Success stores the IncomeExpenditureListEntity in postHttpResult,
 * and failure stores an ErrorEntity in errorResult.
 */
package com.example.advertisinglibrary.huanzhuan

import androidx.lifecycle.MutableLiveData

import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class HZWithdrawACViewModel : HttpViewModel() {

    var address = ""
    var postHttpResult = MutableLiveData<IncomeExpenditureListEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()

    fun postWalletOutcomes() {
        launchHttp(
            {
                HttpRequest.getService(HttpApiService::class.java).postWalletOutcomes()
            },
            {
                LogUtils.e("请求成功："+it)
                // Because value is set directly, LiveData requires this callback to run on the
                // main thread.
                postHttpResult.value = it
            },
            { code, msg ->
                errorResult.value = ErrorEntity.getInstance(code, msg)
            },
            { }
        )
    }
}
