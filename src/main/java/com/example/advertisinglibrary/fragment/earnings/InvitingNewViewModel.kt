/*
 * Requests the popularize invites data through HttpApiService and exposes the outcome as LiveData:
 * a successful result is stored in postHttpResult, and a failure's code and message are wrapped in
 * an ErrorEntity and stored in errorResult.
 */
package com.example.advertisinglibrary.fragment.earnings

import androidx.lifecycle.MutableLiveData

import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeInvitesEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.yang.http.HttpRequest

class InvitingNewViewModel : HttpViewModel() {

    var postHttpResult = MutableLiveData<PopularizeInvitesEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()


    /**
     * Passes launchHttp four lambdas in order: the request, the success handler, the error handler
     * and an empty fourth lambda.
     */
    fun postPopularizeInvites() {
        launchHttp(
            {
                HttpRequest.getService(HttpApiService::class.java).postPopularizeInvites()
            },
            {
                postHttpResult.value = it
            },
            { code, msg ->
                errorResult.value = ErrorEntity.getInstance(code, msg)
            },
            {

            }
        )
    }
}
