/*
 * Builds and sends the prepay request for a membership tier, then reports the result through two
 * LiveData fields. The request body holds the tier type in a sorted map. The map is turned to JSON
 * and encrypted with AESUtils, then serialized again as the JSON body. launchHttp runs the call,
 * and its success and error callbacks fill postHttpResult or errorResult.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData

import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PayOrderEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AESUtils
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.jsonToString
import com.yang.http.HttpRequest

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import java.util.TreeMap

class GoHeadViewModel : HttpViewModel() {
    //支付订单接口
    var postHttpResult=MutableLiveData<PayOrderEntity>()
    //错误返回结果
    var errorResult =  MutableLiveData<ErrorEntity>()

    fun postUserInviteCode(type: String) {
        launchHttp({
            // The comparator keeps keys in natural string order, so the JSON keys always come out
            // sorted.
            val jsonMap = TreeMap<String, String> { obj, str -> obj.compareTo(str) }
            jsonMap["type"]= type
            val service = HttpRequest.getService(HttpApiService::class.java)
            val encrypt = AESUtils.encrypt(jsonMap.jsonToString())
            // The encrypted text is serialized a second time and sent with a JSON UTF-8 media
            // type.
            val requestBody = encrypt.jsonToString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            // The value of this block is the order that launchHttp passes to the success callback.
            service.postGroupPrePay(requestBody)
        }, {
            LogUtils.e("请求成功："+it)
            postHttpResult.value = it
        }, { code, message ->
            errorResult.value=ErrorEntity.getInstance(code, message)
        }, {

        })
    }

}
