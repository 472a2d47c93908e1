package com.yang.http

import android.util.Log

import com.google.gson.JsonObject
import com.yang.http.bean.IBaseResponse

import org.json.JSONObject

import retrofit2.HttpException

/**
 * 接口请求 拦截器
 */
object HttpHandler {

    /**
     * 成功回调
     * @param entity 整个实体对象 可能为null
     * @param onResult 数据 回调接口
     */
    fun <T : Any?> handleResult(
        entity: IBaseResponse<T>?,
        onResult: (T) -> Unit,
        onFailed: ((code: Int, msg: String) -> Unit)? = null) {

        // onFailed is optional; when it is null, failures are silently dropped.
        if (entity == null) {
            onFailed?.invoke(-1, "实体为 null")
            return
        }

        val code = entity.code()
        val message = entity.message()

        if (code == null) {
            onFailed?.invoke(-2, "实体状态码为 null")
            return
        }
        // On success with null data, the caller hears of it through onFailed with the server's message.
        if (entity.isSuccess) {
            val data = entity.data()
            if (data != null) {
                onResult(data)
            } else {
                onFailed?.invoke(code, message)
            }
        } else {
            onFailed?.invoke(code, message)
        }
    }

    /**
     * 错误回调
     * @param e 错误类
     * @param onFailed 错误回调
     */
    fun handleException(
        e: Exception,
        onFailed: (code: Int, msg: String) -> Unit) {


        Log.e("http", " error："+e)
        if (e is HttpException) {
            try {
                // The error body can be read only once; a missing or non-JSON body throws and ends
                // in the -100 result.
                val errorBody :String?= e.response()?.errorBody()?.string()
                val jsonObj = JSONObject(errorBody)

                // Only codes listed in HttpConfig.httpCodeList use the server's "message"; a
                // missing "message" key throws and falls through.
                if (HttpConfig.containsHttpCode(e.code())) {
                    onFailed(e.code(), decodeUnicode(jsonObj.getString("message")))
                    return
                }
            } catch (t: Exception) {
                // 解析失败时使用默认错误信息
            }
        }
        // This is reached for non-HTTP exceptions, unlisted codes and parse failures.
        onFailed(-100,"请求太快了，请休息下~~")

    }



    fun decodeUnicode(unicodeStr:String):String {
        val chineseSB = StringBuilder()
        var i = 0
        while (true) {
            val pos = unicodeStr.indexOf("\\u", i) // pos：0 i：0 //pos：5 i：6
            if (pos == -1) {
                break
            }
            chineseSB.append(unicodeStr, i, pos) // pos：0 chineseSB：默 //pos：5 chineseSB：默你
            if (pos + 5 < unicodeStr.length) {
                val hex = unicodeStr.substring(pos + 2, pos + 6).toInt(16)
                chineseSB.append(hex.toChar()) // pos：0 chineseSB：默 i：6 //pos：5 chineseSB：默你 i：12
                i = pos + 6 // pos：0 i：6 //pos：5 i：12
            } else {
                // 剩余字符不足4位，按原样保留
                i = pos
                // Setting i to pos makes the final append keep the short trailing escape
                // unchanged.
                break
            }

        }
        return (chineseSB.append(unicodeStr.substring(i))).toString()
    }



    /**
     * 字符串 成功回调
     * @param entity 整个实体对象 可能为null
     * @param onResult 数据 回调接口
     */
    fun handleResultString(
        entity: JsonObject?,
        onResult: (JsonObject) -> Unit,
        onFailed: ((code: Int, msg: String) -> Unit)? = null) {

        // When the argument's static type is JsonObject?, Kotlin picks this overload over the Any?
        // one.
        if (entity == null) {
            onFailed?.invoke(-1, "实体为 null")
        }else{
            onResult(entity)
        }

    }

    /**
     * 字符串 成功回调
     * @param entity 整个实体对象 可能为null
     * @param onResult 数据 回调接口
     */
    fun handleResultString(
        entity: Any?,
        onResult: (Any) -> Unit,
        onFailed: ((code: Int, msg: String) -> Unit)? = null) {

        if (entity == null) {
            onFailed?.invoke(-1, "实体为 null")
        }else{
            onResult(entity)
        }

    }

}
