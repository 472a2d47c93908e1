package com.example.advertisinglibrary.playlet

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.example.advertisinglibrary.util.LogUtils

/**
 * Logs each episode-player event, then passes it to the optional delegate; a null delegate means
 * logging only.
 */
class DefaultDramaListener(
    private val listener: IDJXDramaListener? = null
) : IDJXDramaListener() {

    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
        LogUtils.e("drama onDJXPageChange: $position, $map")
        listener?.onDJXPageChange(position, map)
    }

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        LogUtils.e("drama onDJXVideoPlay: $map")
        listener?.onDJXVideoPlay(map)
    }

    override fun onDJXVideoCompletion(map: Map<String, Any>?) {
        LogUtils.e("drama onDJXVideoCompletion: $map")
        listener?.onDJXVideoCompletion(map)
    }
}
