/*
 * Runs a drama search through the DJX SDK service and publishes the outcome as LiveData for
 * observers. searchDrama sends the query with the current pageIndex and the page size from
 * SpConfig. A failure becomes an ErrorEntity in errorResult, and a success puts a fresh list in
 * postAllDramaResult.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils

class DramaSearchViewModel: HttpViewModel() {
    //错误返回结果
    var errorResult =  MutableLiveData<ErrorEntity>()

    /**
     * Page number sent with each search; it starts at 1 and searchDrama reads it but never changes
     * it.
     */
    var pageIndex = 1

    // 短剧列表
    var allDramaList: ArrayList<DJXDrama> = arrayListOf()
    // 短剧全部列表
    var postAllDramaResult = MutableLiveData<ArrayList<DJXDrama>>()
    /**
     * Each call starts a new request, and the result reaches only the LiveData fields, because the
     * method returns nothing.
     */
    fun searchDrama(searchText:String) {
        DJXSdk.service().searchDrama(
            searchText,
            true,
            pageIndex,
            SpConfig.APP_PAGE_SIZE,
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onError( error: DJXError) {
                    // The SDK error's code and message become an ErrorEntity for observers of
                    // errorResult.
                    errorResult.value = ErrorEntity.getInstance(error.code,error.msg)
                    LogUtils.e("短剧数据 查询短剧 失败： $error")
                }
                override fun onSuccess(
                    dataList: List<DJXDrama>?,
                    others: DJXOthers?
                ) {
                    val list = arrayListOf<DJXDrama>()
                    LogUtils.e("短剧数据 查询短剧 成功： $list")
                    // A null dataList leaves the new list empty, so observers still get an empty
                    // list rather than null.
                    dataList?.let {
                        for (i in it.listIterator()) {
                            list.add(i)
                        }
                    }
                    // Setting value rather than posting it means this callback has to run on the
                    // main thread.
                    postAllDramaResult.value = list
                }
            })
    }
}
