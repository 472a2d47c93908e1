/*
 * Adapts task responses whose payload arrives in extend, so data() returns extend through
 * IBaseResponse.
 */
package com.example.advertisinglibrary.bean

import com.yang.http.bean.IBaseResponse

data class BaseHttpTaskEntity<T>(var extend:T,var code:Int?,var message:String?): IBaseResponse<T> {

    override fun code(): Int? {
        return code
    }

    override fun message(): String? {
        return message
    }

    override fun data(): T {
        return extend
    }

    /**
     * Only 2000 succeeds here; 200, 0 or a null code fail.
     */
    override fun isSuccess(): Boolean {
        return code == 2000
    }

}
