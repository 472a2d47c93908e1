package com.example.advertisinglibrary.playlet

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/**
 * Ad listener of the drama feed. The SDK reports its ads to the optional delegate it wraps, which
 * may be null.
 */
class DefaultAdListener(
    private val listener: IDJXAdListener? = null
) : IDJXAdListener()
