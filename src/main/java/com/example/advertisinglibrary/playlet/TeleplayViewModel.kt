/*
 * Fetches one page of items through MovieService and publishes it through LiveData for the
 * fragment. Successful pages go to postAdJkDataListResult, and failures, wrapped in ErrorEntity
 * with their code and message, go to errorResult. adJkDataLis holds the list built up across pages
 * that the fragment shows.
 */
package com.example.advertisinglibrary.playlet

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.AdJkDataEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.http.MovieService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class TeleplayViewModel : HttpViewModel() {

    var postAdJkDataListResult: MutableLiveData<ArrayList<AdJkDataEntity>> = MutableLiveData()
    /**
     * This class never writes this list itself; the fragment replaces it on page 1 and appends to
     * it on later pages.
     */
    var adJkDataLis: ArrayList<AdJkDataEntity> = ArrayList()

    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()

    /**
     * 获取电视剧列表
     */
    fun postAdJkDataList(numPage: Int, displayType: String) = launchHttp(
        block = { HttpRequest.getService(MovieService::class.java, com.example.advertisinglibrary.LibraryConfig.HTTP_URL)
            .postAdJkDataList(numPage, SpConfig.APP_PAGE_SIZE, "YOUR_API_KEY", displayType) },
        onResult = {
            LogUtils.e("请求成功：$it")
            postAdJkDataListResult.value = it
        },
        onFailed = { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        },
        onComplete = {}
    )

}
