/*
 * Backs an invite-friends screen by filtering cached reward ratios into a list and running two
 * HTTP requests whose results go to LiveData fields. Both requests report failures through the
 * single errorResult field, so an observer cannot tell from the field which request failed.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.EarningsBean
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.InviteCodeEntity
import com.example.advertisinglibrary.bean.UserEarningsEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.yang.http.HttpRequest

class InviteFriendsViewModel : HttpViewModel() {
    var rewardTaskList =ArrayList<EarningsBean.BToARatiosBean>()
    var postHttpResult = MutableLiveData<InviteCodeEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()
    var postUserEarningsResult = MutableLiveData<UserEarningsEntity>()

    fun initRewardTaskList() {
        // A fresh list is assigned on each call, so repeated calls do not pile up duplicates, but
        // anyone holding the old list keeps stale contents.
        rewardTaskList = ArrayList<EarningsBean.BToARatiosBean>();
        val earnings = SharePreferencesUtil.getInstance().settingEntity.earnings
        // If the cached settings lack earnings or ratios, the list stays empty.
        earnings?.b_to_a_ratios?.forEach {
            // Only entries whose condition is exactly "=" are kept; with the literal on the left,
            // a null condition compares false instead of throwing.
            if ("=" == it.condition) {
                rewardTaskList.add(it)
            }
        }
    }

    fun postUserInviteCode() {
        launchHttp(
            {
                HttpRequest.getService(HttpApiService::class.java).postUserInviteCode()
            },
            onResult = {
                LogUtils.e("请求成功：${it}")
                postHttpResult.value = it
            },
            onFailed = { code, msg ->
                errorResult.value = ErrorEntity.getInstance(code, msg)
            }, onComplete = {

            }
        )
    }


    fun postUserEarnings() {
        launchHttp(
            {
                HttpRequest.getService(HttpApiService::class.java).postUserEarnings()
            },
            onResult = {
                LogUtils.e("获取用户佣金 请求成功：${it}")
                postUserEarningsResult.value = it
            },
            onFailed = { code, msg ->
                errorResult.value = ErrorEntity.getInstance(code, msg)
            }, onComplete = {

            }
        )
    }
}
