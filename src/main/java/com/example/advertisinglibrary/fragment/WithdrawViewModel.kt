/*
 * Loads wallet outcome records: postWalletOutcomes passes launchHttp a request on HttpApiService,
 * then publishes the response to postHttpResult or an ErrorEntity to errorResult for observers to
 * render.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class WithdrawViewModel:HttpViewModel() {
    var postHttpResult = MutableLiveData<IncomeExpenditureListEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()

    fun postWalletOutcomes() {
        launchHttp(
            {
                HttpRequest.getService(HttpApiService::class.java)
                    .postWalletOutcomes()
            },
            {
                LogUtils.e("请求成功：$it")
                // Assigning value rather than posting it only works on the main thread, so this
                // callback must be invoked there.
                postHttpResult.value = it
            },
            { errorCode, msg ->
                errorResult.value = ErrorEntity.getInstance(errorCode, msg)
            },
            {  })
    }

}
