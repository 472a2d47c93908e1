package com.yang.http

import com.example.advertisinglibrary.LibraryConfig
import com.example.advertisinglibrary.util.SharePreferencesUtil

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services with a Gson converter. Every request carries the default headers and, once a
 * user is stored, "Authorization: Bearer <access_token>".
 */
object HttpRequest {

    /**
     * Added by addDefaultHeader and sent on every later request; a name added again replaces
     * the earlier value.
     */
    private val defaultHeaders: MutableMap<String, String> = ConcurrentHashMap()

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                for ((name, value) in defaultHeaders) {
                    builder.header(name, value)
                }
                // The token is read from the stored user on every request, so it follows
                // sign-in and sign-out without further calls.
                val token = SharePreferencesUtil.getInstance().getUserBean()?.access_token
                if (!token.isNullOrEmpty()) {
                    builder.header("Authorization", "Bearer $token")
                }
                chain.proceed(builder.build())
            }
            .build()
    }

    fun addDefaultHeader(name: String, value: String) {
        defaultHeaders[name] = value
    }

    fun getHeader(): Map<String, String> {
        return defaultHeaders
    }

    /**
     * Service on LibraryConfig.HTTP_URL. While that is empty, Retrofit throws on the base URL.
     */
    fun <T> getService(service: Class<T>): T {
        return createService(service, LibraryConfig.HTTP_URL, null)
    }

    fun <T> getService(service: Class<T>, baseUrl: String): T {
        return createService(service, baseUrl, null)
    }

    fun <T> getService(service: Class<T>, baseUrl: String, headers: Map<String, String>): T {
        return createService(service, baseUrl, headers)
    }

    /**
     * Service on LibraryConfig.HTTP_URL whose requests also carry headers.
     */
    fun <T> getServiceH(service: Class<T>, headers: Map<String, String>): T {
        return createService(service, LibraryConfig.HTTP_URL, headers)
    }

    private fun <T> createService(service: Class<T>, baseUrl: String, headers: Map<String, String>?): T {
        val client = if (headers.isNullOrEmpty()) {
            okHttpClient
        } else {
            val extraHeaders = HashMap(headers)
            okHttpClient.newBuilder()
                .addInterceptor { chain ->
                    val builder = chain.request().newBuilder()
                    for ((name, value) in extraHeaders) {
                        builder.header(name, value)
                    }
                    chain.proceed(builder.build())
                }
                .build()
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
