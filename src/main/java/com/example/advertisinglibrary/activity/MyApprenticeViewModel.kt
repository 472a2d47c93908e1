/*
 * Holds the paging state and result LiveData for the apprentice list screen. postApprentice
 * requests the current page using SpConfig.APP_PAGE_SIZE. It posts the response to postHttpResult,
 * or wraps a failure code and message in an ErrorEntity on errorResult. The activity reads and
 * changes page and disciplesList directly.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ApprenticeEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeDisciplesEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class MyApprenticeViewModel : HttpViewModel() {
    var postHttpResult = MutableLiveData<PopularizeDisciplesEntity>()
    //用于缓存徒弟列表 （加载更多时，必须拼接数据）
    var disciplesList = ArrayList<ApprenticeEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()
    var page = 1


    /**
     * 获取徒弟
     */
    fun postApprentice(nickName: String, searchId: String) {
        launchHttp(
            {
                HttpRequest.getService(HttpApiService::class.java)
                    .postPopularizeDisciples(page, SpConfig.APP_PAGE_SIZE,nickName,searchId)
            }, {
                LogUtils.e("请求成功：$it")
                postHttpResult.value = it
            }, { code, message ->
                errorResult.value = ErrorEntity.getInstance(code, message)
            }, { }
        )
    }
}
