/*
 * Wraps an optional home-list listener. Each item click runs the base handler, is logged with the
 * drama and its position map, and is then forwarded to the wrapped listener if one was given.
 */
package com.example.advertisinglibrary.playlet

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.example.advertisinglibrary.util.LogUtils

class DefaultDramaHomeListener(
    private val listener: IDJXDramaHomeListener? = null
) : IDJXDramaHomeListener() {

    /**
     * 频道列表内剧集项点击
     * @param drama 点击的短剧
     * @param map 点击位置，结构为{"position", 2, "row": 0, "col": 1}
     */
    override fun onItemClick(drama: DJXDrama?, map: Map<String, Any?>?) {
        super.onItemClick(drama, map)
        LogUtils.e("onItemClick: $drama, $map")
        listener?.onItemClick(drama, map)
    }
}
