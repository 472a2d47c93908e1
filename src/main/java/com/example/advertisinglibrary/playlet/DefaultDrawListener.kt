package com.example.advertisinglibrary.playlet

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.example.advertisinglibrary.util.LogUtils

/**
 * Logs each drama-feed event, then passes it to the optional delegate; a null delegate means
 * logging only.
 */
class DefaultDrawListener(
    private val listener: IDJXDrawListener? = null
) : IDJXDrawListener() {

    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
        LogUtils.e("draw onDJXPageChange: $position, $map")
        listener?.onDJXPageChange(position, map)
    }

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        LogUtils.e("draw onDJXVideoPlay: $map")
        listener?.onDJXVideoPlay(map)
    }

    override fun onDJXVideoCompletion(map: Map<String, Any>?) {
        LogUtils.e("draw onDJXVideoCompletion: $map")
        listener?.onDJXVideoCompletion(map)
    }
}
