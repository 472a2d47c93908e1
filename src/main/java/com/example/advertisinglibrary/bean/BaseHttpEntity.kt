/*
 * Wraps a server response whose payload sits in data, exposing code, message and payload through
 * IBaseResponse.
 */
package com.example.advertisinglibrary.bean

import com.yang.http.bean.IBaseResponse

/**
 * @Description:    基础的Http数据实体
 */

data class BaseHttpEntity<T>(var data:T,var code:Int?,var message:String?): IBaseResponse<T> {

    override fun code(): Int? {
        return code
    }

    override fun message(): String? {
        return message
    }

    override fun data(): T {
        return data
    }

    /**
     * Codes 200 and 0 both count as success; a null code fails.
     */
    override fun isSuccess(): Boolean {
        return code == 200 || code == 0
    }

}
