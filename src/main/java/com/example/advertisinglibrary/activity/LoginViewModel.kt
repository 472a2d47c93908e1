/*
 * Builds and sends login requests and publishes their outcome through LiveData. Each method puts
 * its parameters into a key-sorted TreeMap, turns it into JSON, encrypts that with AESUtils, and
 * wraps the ciphertext as a JSON string request body. Both methods pass four lambdas to
 * launchHttp: the request, a success handler that sets postHttpResult, a failure handler that sets
 * errorResult, and an empty fourth one. Both methods share the same two LiveData fields.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AESUtils
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.jsonToString
import com.yang.http.HttpRequest
import java.util.TreeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LoginViewModel : HttpViewModel() {
    //声明变量
    var postHttpResult: MutableLiveData<UserDataEntity> = MutableLiveData()
    /**
     * Filled from the failure lambda's code and message through ErrorEntity.getInstance.
     */
    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()


    fun postAuthLogin(openid: String) {
        launchHttp({
            // The comparator uses plain String.compareTo, which is the same as a TreeMap's natural
            // ordering, so the keys stay in ascending order.
            val map: TreeMap<String, String> = TreeMap<String, String>(object : Comparator<String> {
                override fun compare(o1: String, o2: String): Int {
                    return o1.compareTo(o2)
                }
            })
            map.put("openid", openid)
            val service = HttpRequest.getService(HttpApiService::class.java)
            // 参数先转 JSON 加密，再把密文作为 JSON 字符串提交
            val requestBody = AESUtils.encrypt(map.jsonToString()).jsonToString()
                .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            service.postAuthLogin(requestBody)
        }, {
            LogUtils.e("请求成功：$it")
            //成功更新UI
            postHttpResult.value = it
        }, { code, msg ->
            //失败
            errorResult.value=ErrorEntity.getInstance(code,msg)
        }, {
        })

    }

    /**
     * 授权登录
     */
    fun postOauthLogin(appUuid:String,wxCode: String,driver:String,invite_code:String) {
        launchHttp({
            // With all seven keys set, the map's order is appuuid, cid, code, driver,
            // group_invite, invite_code, pid.
            val map: TreeMap<String, String> = TreeMap<String, String>(object : Comparator<String> {
                override fun compare(o1: String, o2: String): Int {
                    return o1.compareTo(o2)
                }

            })

            map.put("driver",driver)
            map.put("code",wxCode)
            map.put("appuuid",appUuid)
            map.put("invite_code",invite_code)
            // A missing or empty stored value gives "" for pid and cid but "0" for group_invite.
            // Each preference is read twice: once for the check and once for the value.
            map.put("pid",if (!SharePreferencesUtil.getInstance().getString("pid").isNullOrEmpty()) SharePreferencesUtil.getInstance().getString("pid")!! else "")
            map.put("cid",if (!SharePreferencesUtil.getInstance().getString("cid").isNullOrEmpty()) SharePreferencesUtil.getInstance().getString("cid")!! else "")
            map.put("group_invite", if (!SharePreferencesUtil.getInstance().getString("group_invite").isNullOrEmpty()) SharePreferencesUtil.getInstance().getString("group_invite")!! else "0")
            LogUtils.e("登录 postOauthLogin ${map.jsonToString()}")
            val service = HttpRequest.getService(HttpApiService::class.java)
            val requestBody = AESUtils.encrypt(map.jsonToString()).jsonToString()
                .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            service.postOauthLogin(requestBody)
        }, {
            LogUtils.e("请求成功：$it")
            //成功更新UI
            postHttpResult.value = it
        }, { code, msg ->
            //失败
            errorResult.value=ErrorEntity.getInstance(code,msg)
            // The log line comes after errorResult is set, so observers are notified first.
            LogUtils.e("登录失败- onFailed: $code, $msg")
        }, {
        })

    }



}
