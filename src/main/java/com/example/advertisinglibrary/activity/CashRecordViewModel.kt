/*
 * Requests the wallet outcome records for the "commission" type and publishes the outcome through
 * two LiveData fields that CashRecordActivity observes.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class CashRecordViewModel :HttpViewModel(){
    var postHttpResult = MutableLiveData<IncomeExpenditureListEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()
    /**
     * Passes launchHttp four blocks: the API call, a success handler that logs and stores the
     * entity, a failure handler that wraps the code and description in an ErrorEntity, and an
     * empty fourth block.
     */
    fun postWalletOutcomes(){
        this.launchHttp({
            HttpRequest.getService(HttpApiService::class.java).postWalletOutcomes("commission")
        }, {
            LogUtils.e("请求成功：$it")
            postHttpResult.value = it
        }, { errorCode, desc ->
            errorResult.value = ErrorEntity.getInstance(errorCode, desc)
        },{

        })
    }
}
