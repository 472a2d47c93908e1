package com.yang.http

object HttpConfig {
    /**
     * 后台返回给前台的错误码  按列表 依次 进行解析
     * 如： 400,401,403
     */
    var httpCodeList: ArrayList<Int> = ArrayList()
    private var isPrintLog: Boolean = false // 是否打印日志

    fun isPrintLog(): Boolean {
        return isPrintLog
    }

    fun setPrintLog(printLog: Boolean) {
        this.isPrintLog = printLog
    }

    /**
     * 设置http 自定义属性
     * @param list 后台返回给前台的错误码  按列表 依次 进行解析
     * @param isPrint 是否打印log
     */
    fun initHttp(
        list: ArrayList<Int>,
        isPrint: Boolean
    ) {
        // The list is copied, so later changes to the caller's list do not affect lookups.
        this.httpCodeList = ArrayList()
        this.httpCodeList.addAll(list)
        this.isPrintLog = isPrint
    }

    /**
     * 通过错误码 判断是否需要解析
     */
    fun containsHttpCode(httpcode: Int): Boolean {
        // An empty list means no error body is ever parsed, and handleException always falls back
        // to -100.
        if (httpCodeList.isEmpty()) {
            return false
        }
        for (forCode in httpCodeList) {
            if (forCode == httpcode) {
                return true
            }
        }
        return false
    }
}
