/*
 * Sends two MovieService POST requests, for ad drama details and for play URLs, through
 * HttpViewModel.launchHttp and publishes the results into LiveData fields that an observing screen
 * reads. Each success goes to that request's own LiveData. Both requests share errorResult, so an
 * error value alone does not say which request failed. The last argument to launchHttp is an empty
 * lambda in both calls, so that callback does nothing here.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData

import com.example.advertisinglibrary.bean.AdDramaDetailEntity
import com.example.advertisinglibrary.bean.AdPlayUrlForEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.http.MovieService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

import java.util.ArrayList

class VideoPlayViewModel : HttpViewModel() {

    /**
     * Nothing in this class reads or fills this list, so it holds whatever callers put into it.
     */
    var adDramaDetailList = ArrayList<AdDramaDetailEntity.AdDramaDetailBean>()

    var postAdDramaDetailResult = MutableLiveData<AdDramaDetailEntity>()
    var postPlayUrlForResult = MutableLiveData<ArrayList<AdPlayUrlForEntity>>()
    var errorResult = MutableLiveData<ErrorEntity>()

    /**
     * 广告短剧详情
     */
    fun postAdDramaDetail(
        jkProgramId: String,
        jkObjectId: String,
    ) {
        launchHttp(
            {
                // The service is obtained again on every call, using the library's configured base
                // URL, inside the request lambda that launchHttp runs.
                HttpRequest.getService(
                    MovieService::class.java,
                    com.example.advertisinglibrary.LibraryConfig.HTTP_URL
                ).postAdDramaDetail(jkProgramId, jkObjectId)
            }, { entity: AdDramaDetailEntity ->
                LogUtils.e("请求成功：$entity")
                // LiveData.value (as opposed to postValue) must be set on the main thread, so this
                // relies on launchHttp calling its success callback there.
                postAdDramaDetailResult.value = entity
            }, { errorCode, errorMsg ->
                errorResult.value = ErrorEntity.getInstance(errorCode, errorMsg)
            }, {})
    }

    /**
     * 广告短剧播放
     */
    fun postPlayUrlFor(
        channelType: String,
        contId: String,
        programId: String,
        objectId: String,
    ) {
        launchHttp(
            {
                HttpRequest.getService(
                    MovieService::class.java, com.example.advertisinglibrary.LibraryConfig.HTTP_URL
                ).postPlayUrlFor(channelType, contId, programId, objectId)
            },
            { list: ArrayList<AdPlayUrlForEntity> ->
                LogUtils.e("请求成功：$list")
                // The whole list is replaced on each success, so observers always receive the
                // latest response and never a merged one.
                postPlayUrlForResult.value = list
            }, { errorCode, errorMsg ->
                errorResult.value = ErrorEntity.getInstance(errorCode, errorMsg)
            }, {})
    }


}
