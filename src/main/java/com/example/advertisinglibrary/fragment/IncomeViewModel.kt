/*
 * Fetches the wallet income list through launchHttp and publishes the outcome on one of two
 * LiveData fields: the parsed list on postHttpResult, or an ErrorEntity built from the failure
 * code and message on errorResult. Callers observe both fields, then call postWalletIncomes to
 * start a fetch.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

/**
 * 收入
 */
class IncomeViewModel : HttpViewModel() {
    
    var postHttpResult = MutableLiveData<IncomeExpenditureListEntity>()
    
    var errorResult = MutableLiveData<ErrorEntity>()
    
    //获取收入列表
    
    fun postWalletIncomes() {
        // launchHttp gets four lambdas in order: the request, the success handler, the failure
        // handler taking code and message, and a fourth that is empty here.
        launchHttp(
            {
                val service = HttpRequest.getService(HttpApiService::class.java)
                return@launchHttp service.postWalletIncomes()
            },
            {
                LogUtils.e("请求成功：$it")
                postHttpResult.value = it
            },
            { code, message ->
                errorResult.value = ErrorEntity.getInstance(code, message)
            },
            {
                
            }
        )
    }
}
