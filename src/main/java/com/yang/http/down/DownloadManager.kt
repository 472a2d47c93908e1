package com.yang.http.down

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

import kotlin.concurrent.thread

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

import org.greenrobot.eventbus.EventBus

/**
 * Downloads a file with OkHttp on a background thread and posts its progress as DownloadInfo on
 * the default EventBus: "download" at each whole percent, then "over", "cancel" or "error".
 */
class DownloadManager private constructor() {
    private val client = OkHttpClient()
    private val calls: MutableMap<String, Call> = ConcurrentHashMap()

    /**
     * Saves url into dir under the last segment of its path. A url already downloading is not
     * started twice.
     */
    fun download(url: String?, dir: String) {
        if (url.isNullOrEmpty() || calls.containsKey(url)) {
            return
        }
        val fileName = url.substringBefore('?').substringAfterLast('/').ifEmpty { "download.apk" }
        val file = File(dir, fileName)
        val info = DownloadInfo(url, file.absolutePath)
        val call = client.newCall(Request.Builder().url(url).build())
        calls[url] = call
        thread {
            try {
                call.execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        throw IOException("HTTP " + response.code)
                    }
                    info.total = if (body.contentLength() > 0) body.contentLength() else 0L
                    File(dir).mkdirs()
                    body.byteStream().use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(8192)
                            var lastPercent = -1L
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                info.progress += read
                                val percent = if (info.total > 0) info.progress * 100 / info.total else 0L
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    post(info, "download")
                                }
                            }
                        }
                    }
                }
                post(info, "over")
            } catch (e: Exception) {
                file.delete()
                post(info, if (call.isCanceled()) "cancel" else "error")
            } finally {
                calls.remove(url)
            }
        }
    }

    /**
     * Stops the download of info.url; its thread then posts "cancel".
     */
    fun cancelDownload(info: DownloadInfo?) {
        if (info == null) {
            return
        }
        calls[info.url]?.cancel()
    }

    // A copy is posted, so a subscriber never sees the fields change under it.
    private fun post(info: DownloadInfo, status: String) {
        EventBus.getDefault().post(info.copy(downloadStatus = status))
    }

    companion object {
        @Volatile
        private var sInstance: DownloadManager? = null

        fun getInstance(): DownloadManager {
            return sInstance ?: synchronized(DownloadManager::class.java) {
                return sInstance ?: DownloadManager().also { sInstance = it }
            }
        }
    }
}
