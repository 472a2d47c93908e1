/*
 * Declares three Retrofit GET endpoints for ad video data: a list selected by page number, page
 * size, channel and display type; a detail lookup by program and object ids; and play URLs for one
 * content item. Each call suspends and returns a BaseHttpEntity, with the list and play URL calls
 * wrapping an ArrayList.
 */
package com.example.advertisinglibrary.http

import com.example.advertisinglibrary.bean.AdDramaDetailEntity
import com.example.advertisinglibrary.bean.AdJkDataEntity
import com.example.advertisinglibrary.bean.AdPlayUrlForEntity
import com.example.advertisinglibrary.bean.BaseHttpEntity

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Page number and size are sent as Int query values, while every id is sent as a String. The same
 * program and object ids go out as jkProgramId and jkObjectId for details, but as programId and
 * objectId for play URLs.
 */
interface MovieService {
    /**
     *  广告列表 /api/adJkDataList/list
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/adJkDataList/list")
    suspend fun postAdJkDataList(
        @Query("numPage") numPage: Int,
        @Query("sizePage") sizePage: Int,
        @Query("channelType") channelType: String,
        @Query("displayType") displayType: String
    ): BaseHttpEntity<ArrayList<AdJkDataEntity>>

    /**
     * 视频详情
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/adDramaDetail/list")
    suspend fun postAdDramaDetail(
        @Query("jkProgramId") jkProgramId: String,
        @Query("jkObjectId") jkObjectId: String,
    ): BaseHttpEntity<AdDramaDetailEntity>

    /**
     * 获取播放链接
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/adPlayUrl/getPlayUrlFor")
    suspend fun postPlayUrlFor(
        @Query("channelType") channelType: String,
        @Query("contId") contId: String,
        @Query("programId") programId: String,
        @Query("objectId") objectId: String,
    ): BaseHttpEntity<ArrayList<AdPlayUrlForEntity>>
}
