/*
 * Declares one Retrofit POST endpoint that sends a caller-built RequestBody to
 * /sdkApi/task/getList, with the response wrapped in BaseHttpTaskEntity rather than the
 * BaseHttpEntity used by the other services.
 */
package com.example.advertisinglibrary.http

import com.example.advertisinglibrary.bean.BaseHttpTaskEntity
import com.example.advertisinglibrary.bean.TasksGetListEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MoneyTaskService {
    /**
     * 任务列表
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/sdkApi/task/getList")
    suspend fun postTasksGetList(@Body body: RequestBody): BaseHttpTaskEntity<TasksGetListEntity>

}
