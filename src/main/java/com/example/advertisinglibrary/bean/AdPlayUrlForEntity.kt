/*
 * Holds one episode's play URL, which is null until set.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 剧集播放地址
 */
class AdPlayUrlForEntity : Serializable {
    var playurl: String? = null

    override fun toString(): String {
        return "AdPlayUrlForEntity(playurl=$playurl)"
    }
}
