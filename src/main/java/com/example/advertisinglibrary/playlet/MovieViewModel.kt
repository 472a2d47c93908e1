/*
 * Holds the drama list and fetches its pages. postAdJkDataList runs the MovieService call through
 * launchHttp. It posts the page to postAdJkDataListResult or an ErrorEntity to errorResult, and
 * the fragment observes both. adJkDataLis is the list that the fragment keeps up to date and the
 * adapter displays.
 */
package com.example.advertisinglibrary.playlet

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.AdJkDataEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.http.MovieService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.yang.http.HttpRequest

class MovieViewModel : HttpViewModel() {
    var adJkDataLis = ArrayList<AdJkDataEntity>()
    var postAdJkDataListResult: MutableLiveData<java.util.ArrayList<AdJkDataEntity>> =
        MutableLiveData()
    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()

    fun postAdJkDataList(numPage: Int, displayType: String) {
        launchHttp({
            val service: MovieService =
                HttpRequest.getService(MovieService::class.java, com.example.advertisinglibrary.LibraryConfig.HTTP_URL)
            // The page size is SpConfig.APP_PAGE_SIZE, the same value the fragment compares the
            // result size against to decide whether more pages may follow.
            service.postAdJkDataList(numPage, SpConfig.APP_PAGE_SIZE, "YOUR_APP_KEY", displayType)
        }, {
            postAdJkDataListResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }
}
