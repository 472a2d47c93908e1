package com.example.advertisinglibrary.util

import android.util.Base64

import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES helpers for the request bodies.
 *
 * encrypt(json), the body encoding the server reads:
 * - cipher AES/ECB/PKCS5Padding (no IV);
 * - key: the UTF-8 bytes of [key] as they stand, not decoded (24 characters give AES-192);
 * - output: the ciphertext in standard Base64 with padding and no line breaks.
 * The server decrypts with the same key text and cipher.
 */
object AESUtils {

    /**
     * Key text in force for encrypt(). Empty until AdLibApplication sets it at start-up.
     */
    var key = ""

    /**
     * AES/CBC/PKCS5Padding of data with the UTF-8 bytes of key and iv, Base64 output. Throws when
     * key or iv has a length AES does not take, an empty key included.
     */
    fun encryptCbc(data: String, key: String, iv: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
        )
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * Encrypts json with [key] as described on this class.
     */
    fun encrypt(json: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(json.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * len random hex characters, taken from dashless random UUIDs.
     */
    fun getUUID(len: Int): String {
        val builder = StringBuilder()
        while (builder.length < len) {
            builder.append(UUID.randomUUID().toString().replace("-", ""))
        }
        return builder.substring(0, len)
    }
}
