/*
 * Fetches app settings, ad model configuration and the ad type list over HTTP, publishing each
 * successful result into its own LiveData for observers. All three requests start independently
 * through launchHttp, and every failure lands in one shared error LiveData.
 */
package com.cydelia.jushangtou.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.AdTypesEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.http.HttpApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtils
import com.yang.http.HttpRequest

class SplashViewModel : HttpViewModel() {

    var postHttpResult = MutableLiveData<SettingEntity>()
    var postAdTypesResult = MutableLiveData<ArrayList<AdTypesEntity>>()
    var postAdSettingResult = MutableLiveData<AdSettingBaseEntity>()
    /**
     * Shared by all three requests, so an observer sees only the code and message, not which
     * request failed.
     */
    var errorResult = MutableLiveData<ErrorEntity>()
    var goMainResult = MutableLiveData<Int>()

    fun postAppSetting() {
        // The final completion callback is empty here and in both other requests, so nothing
        // happens when a request ends.
        launchHttp({ //通过netWork回调处理请求
            HttpRequest.getService(HttpApiService::class.java).postAppSetting()
        }, { postHttpResult.value = it }, { code: Int, msg: String? ->//发生错误回调
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {//请求结束
        })
    }

    fun postAdModelConfigs() {
        launchHttp({ //通过netWork回调处理请求
            HttpRequest.getService(HttpApiService::class.java).postAdModelConfigs()
        }, {
            // Logs the whole ad configuration at error level before publishing it.
            LogUtils.e("广告配置：$it")
            postAdSettingResult.value = it
        }, { code: Int, msg: String? ->//发生错误回调
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {//请求结束
        })
    }

    fun postAdTypesList() {
        launchHttp({ //通过netWork回调处理请求
            HttpRequest.getService(HttpApiService::class.java).postAdTypesList()
        }, { postAdTypesResult.value = it }, { code: Int, msg: String? ->//发生错误回调
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {//请求结束
        })
    }
}
