/*
 * Handles withdrawals: it loads the withdrawal options, submits a withdrawal request and binds a
 * payout account, each through launchHttp with a request block, a success block and an error
 * block. Each success writes its own LiveData field, and every failure becomes an ErrorEntity in
 * errorResult. Both write calls put their fields in a key-sorted TreeMap and AES-encrypt the map's
 * JSON. The encrypted text goes through jsonToString again and is sent as a JSON request body.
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
import java.util.TreeMap

/**
 *Describe: 提现
 */
class WithViewModel : HttpViewModel() {

    /**收益列表结果*/
    var moneyListResult = MutableLiveData<ArrayList<WithdrawalsEntity>>()
    /**
     * Shared across calls. postMoneyList refills it with each answer, and moneyListResult
     * receives this same instance.
     */
    val moneyList = arrayListOf<WithdrawalsEntity>()

    /**提现申请结果*/
    var postApplyResult = MutableLiveData<String>()

    /**错误信息*/
    var errorResult = MutableLiveData<ErrorEntity>()

    /**绑定支付宝*/
    var postBindPayResult = MutableLiveData<String>()


    /**
     * 我的收益列表数据
     */
    fun postMoneyList() {
        // The fourth block, which the other two calls leave out, is empty here.
        launchHttp(
            {
                //创建一个HttpRequest对象，并将接口传入
                HttpRequest.getService(HttpApiService::class.java).postAppSetting()
            }, { result ->
            val list = result.withdrawals
            // A null or empty withdrawals list leaves it empty.
            moneyList.clear()
            moneyList.addAll(if (list.isNullOrEmpty()) arrayListOf() else list)
            // The first option starts out selected, so the screen has a default choice; on an
            // empty list firstOrNull gives null and nothing is marked.
            moneyList.firstOrNull()?.select = true
            // Observers get the same instance that the next load clears and refills. Since value
            // is set rather than posted, this block must run on the main thread.
            moneyListResult.value = moneyList
        }, { code, error ->
            errorResult.value = ErrorEntity.getInstance(code, error)
        }, {
        }
        )
    }

    /**
     * 申请提现
     */
    fun postWithdrawalApply(id: String) {
        launchHttp({
            //按key排序
            val postMap = TreeMap<String, String> { o1, o2 -> o1.compareTo(o2) }
            postMap["wid"] = id
            // The comparator sorts keys by natural string order, so the JSON always lists keys in
            // that order before encryption.
            val enString = AESUtils.encrypt(postMap.jsonToString())
            //转成json字符串
            val json = enString.jsonToString()
            //Retrofit对于post请求使用@Body作参数，用于需要向服务器发送对象时。然后需要在创建请求体对象，在这里不提供赘述
            val body = json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            //创建一个HttpRequest对象，并将接口传入
            HttpRequest.getService(HttpApiService::class.java).postWithdrawalApply(body)
        }, { result ->
            val money = (result as MutableMap<*, *>)["money"].toString()
            LogUtils.e("提现申请已提交 请求成功：$result")
            // If the reply has no "money" entry, toString on null gives the text "null", and that
            // is what observers receive.
            postApplyResult.value = money
        }, { code, error ->
            errorResult.value = ErrorEntity.getInstance(code, error)
        })
    }

    /**
     * 绑定支付宝提现账号
     */
    fun postUserAliInfo(aliLoginId: String, realName: String) {
        launchHttp({
            //按key排序
            val postMap = TreeMap<String, String> { o1, o2 -> o1.compareTo(o2) }
            // Sorting puts ali_login_id before real_name in the encrypted JSON.
            postMap["ali_login_id"] = aliLoginId
            postMap["real_name"] = realName
            val enString = AESUtils.encrypt(postMap.jsonToString())
            //转成json字符串
            val json = enString.jsonToString()
            //Retrofit对于post请求使用@Body作参数，用于需要向服务器发送对象时。然后需要在创建请求体对象，在这里不提供赘述
            val body = json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            //创建一个HttpRequest对象，并将接口传入
            HttpRequest.getService(HttpApiService::class.java).postUserAliInfo(body)
        }, { result ->
            LogUtils.e("绑定支付宝 请求成功：$result")
            // The reply's content is only logged; observers always get this fixed success text.
            postBindPayResult.value = "绑定成功"
        }, { code, error ->
            errorResult.value = ErrorEntity.getInstance(code, error)
        })
    }
}
