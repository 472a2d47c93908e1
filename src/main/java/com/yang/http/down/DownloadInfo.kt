package com.yang.http.down

/**
 * One download's state as posted on EventBus. downloadStatus is "download", "over", "cancel" or
 * "error"; total is 0 while the size is unknown.
 */
data class DownloadInfo(
    var url: String,
    var savePath: String,
    var total: Long = 0L,
    var progress: Long = 0L,
    var downloadStatus: String = "download"
)
