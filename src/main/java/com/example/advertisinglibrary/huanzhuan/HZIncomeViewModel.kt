/*
 * Loads income records for the fragment. postAccountIncomes passes launchHttp four lambdas: the
 * HttpApiService call, a success handler, an error handler taking a code and a message, and an
 * empty fourth. Success stores the entity in postHttpResult, and failure wraps the code and
 * message into an ErrorEntity on errorResult.
 */
package com.example.advertisinglibrary.huanzhuan

import androidx.lifecycle.MutableLiveData

import com.example.advertisinglibrary.bean.AccountIncomesEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class HZIncomeViewModel : HttpViewModel() {

    var postHttpResult = MutableLiveData<AccountIncomesEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()

    fun postAccountIncomes() {
        launchHttp(
            {
                HttpRequest.getService(HttpApiService::class.java).postAccountIncomes()
            },
            {
                LogUtils.e("请求成功："+it)
                // Setting value, rather than posting it, is allowed only on the main thread, so
                // this callback must run there.
                postHttpResult.value = it
            },
            { code, msg ->
                errorResult.value = ErrorEntity.getInstance(code, msg)
            },
            { }
        )
    }
}
