/*
 * Wraps the DJXSdk service calls for drama categories and for paged drama lists, and publishes the
 * results as LiveData for the fragment to observe. Each request first checks that the service
 * exists and that the SDK started; if not, it only logs, so no result or error is posted. The
 * paging fields are changed by the fragment and read here when a request is sent, together with
 * SpConfig.APP_PAGE_SIZE. The recommend and category requests share one callback, which posts a
 * single page to postAllDramaResult or an error to errorResult.
 */
package com.example.advertisinglibrary.playlet

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.example.advertisinglibrary.bean.DramaHuntingEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.config.SpConfig
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils

class DramaHuntingViewModel:HttpViewModel() {

    /**
     * 所有分类
     */
    var categoryList = ArrayList<DramaHuntingEntity>()

    /** 分类回调数据 */
    var postCategoryListResult = MutableLiveData<ArrayList<DramaHuntingEntity>>()

    /** 错误回调 */
    var errorResult = MutableLiveData<ErrorEntity>()

    /** 当前分类下标，默认推荐 */
    var pageCategoryIndex = 0
    //网络请求页数
    var pageIndex = 1
    /**
     * 我的短剧剧集列表
     */
    var allDramaList = ArrayList<DJXDrama>()
    /**
     * Each post carries one page only; the fragment merges pages into allDramaList.
     */
    var postAllDramaResult = MutableLiveData<ArrayList<DJXDrama>>()

    fun requestCategoryList(){
        if (DJXSdk.service() != null && DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestDramaCategoryList(object : IDJXService.IDJXCallback<List<String>> {
                override fun onSuccess( dataList: List<String>?, others: DJXOthers?) {
                    // A null list posts nothing, so no observer fires for it.
                    if (dataList != null) {
                        LogUtils.e("短剧数据 分类 ： ${dataList}")
                        val arrayList = ArrayList<DramaHuntingEntity>()
                        // "推荐" is put first and marked selected, so index 0 is the recommend feed,
                        // which matches the default pageCategoryIndex; server names ["A","B"]
                        // become ["推荐","A","B"].
                        arrayList.add(DramaHuntingEntity("推荐", true))
                        for (name in dataList) {
                            val entity = DramaHuntingEntity(name)
                            arrayList.add(entity)
                        }
                        // Assigning value is LiveData's setValue, which may only be called on the
                        // main thread.
                        postCategoryListResult.value = arrayList
                    }
                }

                override fun onError(error: DJXError) {
                    errorResult.value = ErrorEntity.getInstance(error.code, error.msg)
                    LogUtils.e("短剧数据 分类 请求失败： ${error}")
                }
            })
        }else{
            LogUtils.e("短剧数据 requestCategoryList  未初始化")
        }
    }

    fun requestDramaByCategory(category:String){
        if (DJXSdk.service() != null && DJXSdk.isStartSuccess()) {
            // pageIndex is read at call time, so the fragment must set it before calling.
            DJXSdk.service().requestDramaByCategory(category, pageIndex, SpConfig.APP_PAGE_SIZE, dramaPageCallback("分类请求短剧"))
        }else{
            LogUtils.e("短剧数据 requestDramaByCategory  未初始化")
        }
    }

    fun requestAllDramaByRecommend() {
        if (DJXSdk.service() != null && DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestAllDramaByRecommend(pageIndex, SpConfig.APP_PAGE_SIZE, dramaPageCallback("个性化推荐请求短剧"))
        }else{
            LogUtils.e("短剧数据 requestAllDramaByRecommend  未初始化")
        }
    }

    // One page of dramas, by recommend or by category, posted to postAllDramaResult.
    private fun dramaPageCallback(label: String) = object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onError(error: DJXError) {
                        errorResult.value = ErrorEntity.getInstance(error.code, error.msg)
                        LogUtils.e("短剧数据 ${label} 失败： ${error}")
                    }

                    override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                        // Copies into a new ArrayList; a null list becomes an empty page, which
                        // the fragment treats as the last page.
                        val drama = ArrayList<DJXDrama>()
                        if (dataList != null) {
                            dataList.listIterator()?.forEach {
                                drama.add(it)
                            }
                        }
                        LogUtils.e("短剧数据 ${label} 成功： ${drama}")
                        postAllDramaResult.value = drama
                    }
                }
}
