/*
 * ViewModel for a withdrawal screen that loads selectable withdrawal amounts, submits a withdrawal
 * request and binds an Alipay account. Each method passes launchHttp a block that builds and sends
 * the request, then blocks that handle the response or an error code and message. Results go to
 * separate LiveData fields, and all three requests report errors through the shared errorResult.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.WithdrawalsEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AESUtils
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.jsonToString
import com.yang.http.HttpRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class WithViewCommanderModel : HttpViewModel() {


    var moneyListResult = MutableLiveData<ArrayList<WithdrawalsEntity>>()//金额list 结果
    /**
     * Backing list for moneyListResult. It is only appended to, never cleared, so each call to
     * postMoneyList adds its entries after any already held.
     */
    val moneyList = ArrayList<WithdrawalsEntity>()//金额list
    var postApplyResult = MutableLiveData<String>()// 立即提现 结果
    var errorResult = MutableLiveData<ErrorEntity>()//结果
    var postBindPayResult = MutableLiveData<String>()//绑定支付宝 结果

    fun postMoneyList(){
        launchHttp({
            HttpRequest.getService(HttpApiService::class.java)
                .postAppSetting()
        },{
            // A null or empty withdrawals field becomes an empty list, so the rest of this block
            // still runs and publishes it.
            val list = if (it.withdrawals.isNullOrEmpty()) ArrayList<WithdrawalsEntity>() else it.withdrawals!!
            moneyList.addAll(list)
            // Marks the first amount as the default choice. On an empty list nothing is selected.
            moneyList.firstOrNull()?.select = true
            // Publishes the same list instance that moneyList holds, not a copy.
            moneyListResult.value = moneyList
        },{c,m->
            errorResult.value =  ErrorEntity.getInstance(c,m)
        },{})
    }

    //提现申请
    fun postGroupMineApply(id:String){
        launchHttp({
            val map = sortedMapOf<String,String>()
            map["wid"] = id
            HttpRequest.getService(HttpApiService::class.java)
                .postGroupMineApply(
                    map.jsonToString().jsonToString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                )
        },{
            LogUtils.e("提现申请已提交 请求成功："+it)
            postApplyResult.value = "提现申请已提交"
        },{c,m->
            errorResult.value =  ErrorEntity.getInstance(c,m)
        })
    }

    //绑定支付宝
    fun postUserAliInfo(aliLoginId:String,realName:String){
        launchHttp({
            val map = sortedMapOf<String,String>()
            map["ali_login_id"] = aliLoginId
            map["real_name"] = realName
            HttpRequest.getService(HttpApiService::class.java)
                .postUserAliInfo(
                    AESUtils.encrypt(map.jsonToString()).jsonToString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                )
        },{
            LogUtils.e("绑定支付宝 请求成功："+it)
            postBindPayResult.value = "绑定成功"
        },{c,m->
            errorResult.value =  ErrorEntity.getInstance(c,m)
        })
    }

}
