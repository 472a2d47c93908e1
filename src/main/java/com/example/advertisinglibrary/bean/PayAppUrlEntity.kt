/*
 * The parameters for launching WeChat Pay, all kept as strings, timestamp included. Any of them
 * may be null, and toString prints every one, including sign.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 微信支付调起参数
 */
class PayAppUrlEntity : Serializable {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null

    override fun toString(): String {
        return "PayAppUrlEntity(appid=$appid, partnerid=$partnerid, prepayid=$prepayid, noncestr=$noncestr, timestamp=$timestamp, sign=$sign)"
    }
}
