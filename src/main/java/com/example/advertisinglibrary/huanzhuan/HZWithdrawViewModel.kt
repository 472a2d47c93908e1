/*
 * Requests the wallet's outgoing records via HttpApiService and publishes the outcome to one of
 * two LiveData fields: the parsed list on success, or an ErrorEntity built from the code and
 * message on failure.
 */
package com.example.advertisinglibrary.huanzhuan

import androidx.lifecycle.MutableLiveData

import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class HZWithdrawViewModel : HttpViewModel() {
    var postHttpResult = MutableLiveData<IncomeExpenditureListEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()
    fun postWalletOutcomes() {
        launchHttp({
            HttpRequest.getService(HttpApiService::class.java).postWalletOutcomes()
        }, {
            LogUtils.e("请求成功：$it")
            // Under LiveData's rules, assigning value directly is only allowed on the main thread.
            postHttpResult.value = it
        }, { code: Int, msg: String? ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {
        })
    }

}
