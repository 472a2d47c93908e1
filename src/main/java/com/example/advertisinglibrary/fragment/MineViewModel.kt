/*
 * Fetches group summary data and user group code data from the HTTP service and hands the results
 * to views through LiveData fields. Each public method passes launchHttp a request lambda and a
 * success lambda that fill its own LiveData field, plus a failure lambda that writes to the shared
 * errorResult.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.GroupSummaryEntity
import com.example.advertisinglibrary.bean.UserGroupCodeEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class MineViewModel : HttpViewModel() {

    var postLoginResult = MutableLiveData<UserLoginEntity>()
    /**
     * Both requests report failures here, so observers cannot tell which call failed from this
     * field alone.
     */
    var errorResult = MutableLiveData<ErrorEntity>()

    var postGroupSummaryPreView = MutableLiveData<GroupSummaryEntity>()
    /**
     * Kotlin allows this function to share its name with the property above, because a call and a
     * property access are resolved separately.
     */
    fun postGroupSummaryPreView() {
        launchHttp(
            { HttpRequest.getService(HttpApiService::class.java).postGroupSummaryPreView() },
            {
                // The value is assigned directly, and LiveData permits such assignment only on the
                // main thread.
                postGroupSummaryPreView.value = it
            },
            { code, msg ->
                errorResult.value = ErrorEntity.getInstance(code, msg)
                LogUtils.e(" 获取用户信息 - onFailed: $code, $msg")
            },
            {
            }
        )
    }

    var postUserGroupCodeResult = MutableLiveData<UserGroupCodeEntity>()
    fun postUserGroupCode() {
        launchHttp(
            { HttpRequest.getService(HttpApiService::class.java).postUserGroupCode() },
            {
                postUserGroupCodeResult.value = it
            },
            { code, msg ->
                errorResult.value = ErrorEntity.getInstance(code, msg)
                LogUtils.e(" 获取用户信息 - onFailed: $code, $msg")
            },
            {
            }
        )
    }

}
