/*
 * CommonObserver turns an RxJava stream of IBaseResponse into hooks: onStart on subscribe,
 * onSuccess and then onResult for successful responses, and onFailed for null codes, unsuccessful
 * responses and stream errors.
 */
package com.yang.http

import com.yang.http.bean.IBaseResponse

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import retrofit2.HttpException

/**
 * Description: 接口转为对象 监听器
 */
abstract class CommonObserver<R> :Observer<IBaseResponse<R>> {

    /**
     * 返回的基类对象
     */
    lateinit var mBaseResult: IBaseResponse<R>

    override fun onSubscribe(d: Disposable) {
        onStart()
    }

    /**
     * mBaseResult is set before any check; a success with null data calls onSuccess but neither
     * onResult nor onFailed.
     */
    override fun onNext(entity: IBaseResponse<R>) {
        mBaseResult = entity
        val code = entity.code()
        val message = entity.message()
        if (code == null) {
            onFailed(-2, "实体状态码为 null")
            return
        }
        if (entity.isSuccess) {
            onSuccess()
            val data = entity.data()
            if (data != null) {
                onResult(data)
            }
        } else {
            onFailed(code, message)
        }
    }


    /**
     * HTTP errors pass on their status code and message; any other throwable becomes code -100.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (e is HttpException){
            onFailed(e.code(), e.message())
        }else{
            onFailed(-100,"请求太快了，请休息下~~")
        }
    }

    override fun onComplete() {

    }

    open fun onStart() {
    }

    open fun onSuccess() {
    }


    /**
     * The default only calls onComplete, which is empty here.
     */
    open fun onFailed(code: Int, msg: String) {
        onComplete()
    }

    /**
     * 请求成功 的结果回调
     * @param result 数据对象
     */
    abstract fun onResult(result: R)


}
