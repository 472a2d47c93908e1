/*
 * Gives subclasses shortcuts for starting coroutines and for running requests whose outcome is
 * passed to HttpHandler and reported through callbacks. The plain launch helpers use
 * viewModelScope, while the three launchHttp variants share a second scope that initCoroutineScope
 * creates once on Dispatchers.Main. Each request variant runs block, hands its result to
 * HttpHandler, sends caught exceptions to onFailed through HttpHandler.handleException, and runs
 * onComplete last. Only launchDialog sets the loading LiveData, which observers use to show or
 * hide a mask.
 */
package com.example.advertisinglibrary.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.yang.http.HttpHandler
import com.yang.http.bean.IBaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/***
 *  ViewModel 基类
 *  封装协程的启动方式以及网络请求结果、异常和完成回调的处理。
 */
open class HttpViewModel : ViewModel() {

    /**
     * Null until the first launchHttp-style call, then reused by every later call of all three
     * variants.
     */
    private var mCoroutineScope: CoroutineScope? = null

    /**
     * 显示/隐藏loading界面
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * 快捷launch，内部就是【CoroutineScope】的拓展函数
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            block.invoke(this)
        }
    }

    /**
     * 快捷launch ，配合遮罩层，【block】会在主线程中回调，
     * 因为viewModelScope的默认调度器是Dispatchers.Main.immediate
     */
    fun launchDialog(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            // Uses value rather than postValue, so it must run on the main thread, which
            // viewModelScope's dispatcher provides.
            loading.value = true
            block.invoke(this)
            // Reached only after block returns normally.
            loading.value = false
        }
    }

    /**
     * 快捷launch，执行在IO线程中
     * 进行数据库存取或网络请求操作。UI相关的处理在UI线程，而数据库的存取、网络请求、文件读写等等操作应该放在IO线程
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            block.invoke(this)
        }
    }

    /**
     * 封装协程中任务的调用
     *
     * @param block             协程中的任务
     * @param onResult          执行成功的回调
     * @param onFailed          执行失败的回调
     * @param onComplete        执行完成回调[finally]
     */
    fun <T> launchHttp(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        onResult: (T) -> Unit,
        onFailed: ((code: Int, err: String) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        //初始化协程
        initCoroutineScope()
        mCoroutineScope?.launch {
            try {
                val response: IBaseResponse<T> = block.invoke(this)
                // onFailed is passed positionally as the third argument.
                HttpHandler.handleResult(entity = response, onResult = onResult, onFailed)
            } catch (e: Exception) {
                // Any Exception from block or the handler lands here, including coroutine
                // cancellation. When onFailed is null the exception is dropped, and onComplete
                // still runs in finally.
                onFailed?.let { HttpHandler.handleException(e, it) }
            } finally {
                //任务完成后回调
                onComplete?.invoke()
            }
        }
    }

    /**
     * 封装协程中任务的调用
     *
     * @param block             协程中的任务
     * @param onResult          执行成功的回调
     * @param onFailed          执行失败的回调
     * @param onComplete        执行完成回调[finally]
     */
    fun launchHttpString(
        block: suspend CoroutineScope.() -> Any,
        onResult: (Any) -> Unit,
        onFailed: ((code: Int, err: String) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        //初始化协程
        initCoroutineScope()
        mCoroutineScope?.launch() {
            try {
                val response = block.invoke(this)
                HttpHandler.handleResultString(entity = response, onResult = onResult, onFailed)
            } catch (e: Exception) {
                onFailed?.let { HttpHandler.handleException(e, it) }
            } finally {
                //任务完成后回调
                onComplete?.invoke()
            }
        }
    }

    /**
     * 封装协程中任务的调用
     *
     * @param block             协程中的任务
     * @param onResult          执行成功的回调
     * @param onFailed          执行失败的回调
     * @param onComplete    执行完成回调[finally]
     */
    fun launchHttpJSONObject(
        block: suspend CoroutineScope.() -> JsonObject,
        onResult: (JsonObject) -> Unit,
        onFailed: ((code: Int, err: String) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        //初始化协程
        initCoroutineScope()
        mCoroutineScope?.launch() {
            try {
                val response = block.invoke(this)
                // Uses the same handleResultString call as launchHttpString, with onResult
                // receiving the JsonObject.
                HttpHandler.handleResultString(entity = response, onResult = onResult, onFailed)
            } catch (e: Exception) {
                onFailed?.let { HttpHandler.handleException(e, it) }
            } finally {
                //任务完成后回调
                onComplete?.invoke()
            }
        }
    }

    /**
     * 初始化协程对象，该作用域不随ViewModel的清除而取消
     */
    private fun initCoroutineScope() {
        if (mCoroutineScope == null) {
            // Creates a fresh Job that is not linked to viewModelScope's Job, and runs all
            // callbacks on the main thread.
            mCoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
        }
    }

}
