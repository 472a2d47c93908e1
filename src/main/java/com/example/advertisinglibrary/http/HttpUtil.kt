/*
 * Computes a request signature: an HMAC-SHA256 over the method, path, timestamp and nonce, keyed
 * by the secret and returned as single-line Base64.
 */
package com.example.advertisinglibrary.http

import android.util.Base64

import java.nio.charset.Charset

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HttpUtil {

    /**
     * 封装签名算法，根据请求方式、路径、时间戳、流水号和密钥生成签名。
     * @param method 请求方式
     * @param path 请求路径
     * @param timestamp 时间戳
     * @param nonce 请求流水号
     * @param secretKey 密钥
     *
     * 返回生成的签名字符串。
     */
    fun generateSignature(
        method:String,
        path: String,
        timestamp: String,
        nonce: String,
        secretKey: String
    ): String {

        // The values are interpolated before trimIndent runs, which then drops the leading and
        // trailing blank lines and the shared indent, so GET, /a, 1 and x produce "GET\n/a\n1\nx"
        // with no trailing newline.
        val contentToSign = """
            $method
            $path
            $timestamp
            $nonce
            """.trimIndent()

        val mac = Mac.getInstance("HmacSHA256")
        val secretKeySpec = SecretKeySpec(secretKey.toByteArray(Charset.forName("UTF-8")), "HmacSHA256")
        mac.init(secretKeySpec)
        val contentBytes = contentToSign.toByteArray(Charset.forName("UTF-8"))
        val signatureBytes = mac.doFinal(contentBytes)
        // NO_WRAP keeps the 44-character result free of line breaks.
        return Base64.encodeToString(signatureBytes, Base64.NO_WRAP)
    }
}
