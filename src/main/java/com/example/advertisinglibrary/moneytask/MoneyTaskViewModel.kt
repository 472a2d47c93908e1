/*
 * Wraps four backend task requests in a ViewModel and hands their results to observers through
 * LiveData. Each public method passes launchHttp a request lambda, a success lambda that logs the
 * response and sets that request's LiveData, an error lambda and an empty fourth lambda. All four
 * error lambdas write to the one errorResult. The list request takes the TasksGetSignEntity that
 * postTasksGetSign produces, so a sign result must be available before the list can be fetched.
 */
package com.example.advertisinglibrary.moneytask

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.TaskJoinInfoEntity
import com.example.advertisinglibrary.bean.TasksGetListEntity
import com.example.advertisinglibrary.bean.TasksGetSignEntity
import com.example.advertisinglibrary.bean.TasksHomeEntity
import com.example.advertisinglibrary.http.BackstageApiService
import com.example.advertisinglibrary.http.MoneyTaskService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.jsonToString
import com.yang.http.HttpRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TreeMap

class MoneyTaskViewModel : HttpViewModel() {

    var page: Int = 1
    var orderType = "0"
    /**
     * Shared by every request: each failure overwrites it with an ErrorEntity built from the code
     * and message, so this field alone does not show which call failed.
     */
    var errorResult = MutableLiveData<ErrorEntity>()
    //闪游所有接口
    var postTasksHomeResult = MutableLiveData<TasksHomeEntity>()
    /**
     * Carries the signed parameters that a caller passes back into postTasksGetList.
     */
    var postTasksGetSignResult = MutableLiveData<TasksGetSignEntity>()
    var postTasksListResult = MutableLiveData<TasksGetListEntity>()
    var postTasksIsJoinInfoResult = MutableLiveData<TaskJoinInfoEntity>()


    /**
     * 获取闪游后台任务入口
     */
    fun postTasksHome() {
        launchHttp({
            HttpRequest.getService(
                BackstageApiService::class.java, LibraryConfig.HTTP_URL
            ).postTasksHome()
        }, {
            LogUtils.e("闪游请求成功："+it.toString())
            postTasksHomeResult.value = it },
            { code, error -> errorResult.value = ErrorEntity.getInstance(code, error) },
            {

            })
    }

    /**
     * 获取后台的签名
     */
    fun postTasksGetSign(isApply:String,orderType:String,pageNum:Int,pageSize:Int,sdkUserId:String){
        launchHttp({
            HttpRequest.getService(BackstageApiService::class.java, LibraryConfig.HTTP_URL)
                .postTasksGetSign(isApply,orderType,pageNum.toString(),pageSize.toString(),sdkUserId)
        }, { LogUtils.e("闪游请求成功："+it.toString())
            // Success only sets this LiveData and does not start the list request.
            postTasksGetSignResult.value = it },
            { code, error -> errorResult.value = ErrorEntity.getInstance(code, error) },
            {

            })
    }

    /**
     * 获取任务列表
     */
    fun postTasksGetList(taskEntity:TasksGetSignEntity) {
        launchHttp({
            // 参数按键名排序
            val taskEntityMap = TreeMap<String, String>(Comparator { o1, o2 -> o1.compareTo(o2) })
            // Every field goes through toString(), so all values, including the numeric pageNum
            // and pageSize, are stored in the map as strings.
            taskEntityMap["sdkChannelId"] = taskEntity.sdkChannelId.toString()
            taskEntityMap["sdkUserId"] = taskEntity.sdkUserId.toString()
            taskEntityMap["sdkVersion"] = taskEntity.sdkVersion.toString()
            taskEntityMap["timestamp"] = taskEntity.timestamp.toString()
            taskEntityMap["sign"] = taskEntity.sign.toString()
            taskEntityMap["pageSize"] = taskEntity.pageSize.toString()
            taskEntityMap["pageNum"] = taskEntity.pageNum.toString()
            taskEntityMap["isApply"] = taskEntity.isApply.toString()
            taskEntityMap["orderType"] = taskEntity.orderType.toString()

            val header = ArrayMap<String, String>()
            header["Content-Type"] = "application/json"
            // Only this request goes through MoneyTaskService, with a JSON Content-Type header;
            // the other calls use BackstageApiService. Both use LibraryConfig.HTTP_URL.
            HttpRequest.getService(MoneyTaskService::class.java, LibraryConfig.HTTP_URL,header)
                .postTasksGetList(
                    taskEntityMap.jsonToString()
                        .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                )

        }, {
            // The whole list response is logged before it is published to postTasksListResult.
            LogUtils.e("闪游 获取后台任务参数："+it.toString())
            postTasksListResult.value = it },
            { code, error -> errorResult.value = ErrorEntity.getInstance(code, error) },
            {

            })
    }

    /**
     *闪游 是否可以进入详情
     */
    fun postTasksIsJoinInfo(taskId: String, userId: String) {
        // taskId and userId are passed through unchanged; the answer goes to
        // postTasksIsJoinInfoResult and failures go to the shared errorResult.
        launchHttp({
            HttpRequest.getService(
                BackstageApiService::class.java, LibraryConfig.HTTP_URL
            ).postTasksIsJoinInfo(taskId,userId)
        }, {
            LogUtils.e("闪游 是否可以进入详情："+it.toString())
            postTasksIsJoinInfoResult.value = it },
            { code, error -> errorResult.value = ErrorEntity.getInstance(code, error) },
            {

            })
    }



}
