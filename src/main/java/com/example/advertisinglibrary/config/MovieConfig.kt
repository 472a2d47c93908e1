/*
 * Holds a fixed channel type and the base address for HTTP requests.
 */
package com.example.advertisinglibrary.config

object MovieConfig {
    const val channelType = "CHANNEL_TYPE_PLACEHOLDER"

    // 正式
    const val HTTP_URL = "https://api.example"
}
