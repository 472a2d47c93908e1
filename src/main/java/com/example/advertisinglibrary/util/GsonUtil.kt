@file:JvmName("GsonUtil")

package com.example.advertisinglibrary.util

import com.google.gson.Gson

/**
 * One shared Gson with default settings, so field names map one to one to JSON keys.
 */
private val gson: Gson = Gson()

fun getDefaultGson(): Gson {
    return gson
}

/**
 * JSON text of the receiver. A String receiver becomes a quoted JSON string, e.g. abc gives "abc".
 */
fun Any?.jsonToString(): String {
    return getDefaultGson().toJson(this)
}

/**
 * Same as the extension form; the JVM name differs so both can live in this file.
 */
@JvmName("objectToJsonString")
fun jsonToString(any: Any?): String {
    return getDefaultGson().toJson(any)
}
