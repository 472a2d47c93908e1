/*
 * Declares four Retrofit GET endpoints under /taskapi, each a suspend function returning a
 * BaseHttpEntity that wraps its own entity type. Every query parameter is typed String, so callers
 * must convert page numbers, sizes and ids to text before calling. Despite the post prefix on each
 * method name, every request here is a GET.
 */
package com.example.advertisinglibrary.http

import com.example.advertisinglibrary.bean.BaseHttpEntity
import com.example.advertisinglibrary.bean.SettlementNoticeEntity
import com.example.advertisinglibrary.bean.TaskJoinInfoEntity
import com.example.advertisinglibrary.bean.TasksGetSignEntity
import com.example.advertisinglibrary.bean.TasksHomeEntity

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Retrofit generates the implementation, and because each path starts with a slash it resolves
 * against the host root of the base URL, replacing any path segment the base URL carries.
 */
interface BackstageApiService {

    /**
     * 获取后台提现公告列表
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/taskapi/taskIncomeLog/GetTaskIncomeLogListBrevity")
    suspend fun postGetTaskIncomeLogListBrevity(
        @Query("keyword") keyword: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String,
        @Query("userId") userId: String,
    ): BaseHttpEntity<SettlementNoticeEntity>

    /**
     * 签到
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/taskapi/tasks/GetSign")
    suspend fun postTasksGetSign(
        @Query("isApply") isApply: String,
        @Query("orderType") orderType: String,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("sdkUserId") sdkUserId: String,
    ): BaseHttpEntity<TasksGetSignEntity>

    /**
     * 任务首页
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/taskapi/tasks/Home")
    suspend fun postTasksHome(
    ): BaseHttpEntity<TasksHomeEntity>

    /**
     * 领取任务状态
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/taskapi/tasks/IsJoinInfo")
    suspend fun postTasksIsJoinInfo(
        @Query("taskId") taskId: String,
        @Query("userId") userId: String,
    ): BaseHttpEntity<TaskJoinInfoEntity>

}
