/*
 * Loads the daily bills: postPopularizeBills passes launchHttp a request on HttpApiService, then
 * publishes the response to postHttpResult or an ErrorEntity built from the error code and message
 * to errorResult.
 */
package com.example.advertisinglibrary.fragment.earnings

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeBillsEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.yang.http.HttpRequest

class DailyBillingViewModel:HttpViewModel() {
    var postHttpResult = MutableLiveData<PopularizeBillsEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()

    fun postPopularizeBills() {
        launchHttp(
            {
                HttpRequest.getService(HttpApiService::class.java)
                    .postPopularizeBills()
            },
            {
                // The result is set with value, so this must run on the main thread, and an
                // observer sees only the latest result.
                postHttpResult.value = it
            },
            { errorCode, msg ->
                errorResult.value = ErrorEntity.getInstance(errorCode, msg)
            },
            {

            })
    }
}
