/*
 * Fetches the user's invite code and promotion summary through HttpApiService and publishes each
 * result to LiveData for an observing screen. Both requests go through the inherited launchHttp,
 * which takes a request block, a success block that logs the result and posts it, an error block
 * and an empty final block.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.InviteCodeEntity
import com.example.advertisinglibrary.bean.PopularizeSummaryEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class InviteFriendsViewModel : HttpViewModel() {

    var loginEntityResult: MutableLiveData<UserLoginEntity> = MutableLiveData()
    var postHttpResult: MutableLiveData<InviteCodeEntity> = MutableLiveData()
    /**
     * Shared by both requests: a failure in either one is wrapped with its code and message and
     * posted here.
     */
    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()
    var postPopularizeResult: MutableLiveData<PopularizeSummaryEntity> = MutableLiveData()

    fun postUserInviteCode() {
        launchHttp({
            HttpRequest.getService(HttpApiService::class.java)
                .postUserInviteCode()
        }, {
            LogUtils.e("请求成功：" + it)
            postHttpResult.value = it
        }, { code: Int, msg: String ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }

    /**
     * Follows the same pattern as postUserInviteCode, but posts to postPopularizeResult instead.
     */
    fun postPopularizeSummary() {
        launchHttp({
            HttpRequest.getService(HttpApiService::class.java)
                .postPopularizeSummary()
        }, {
            LogUtils.e("请求成功：" + it)
            postPopularizeResult.value = it
        }, { code: Int, msg: String ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }
}
