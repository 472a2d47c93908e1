/*
 * Implements the drama SDK's unlock listener by confirming each unlock request at once as an ad
 * unlock of lockSet episodes. Start and end events are then logged and passed on to an optional
 * wrapped listener.
 */
package com.example.advertisinglibrary.playlet

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.example.advertisinglibrary.util.LogUtils

/**
 * lockSet goes unchanged into every confirmation; a null listener makes the forwarding calls do
 * nothing.
 */
class DefaultDramaUnlockListener(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener? = null
) : IDJXDramaUnlockListener {

    override fun showCustomAd(
        drama: DJXDrama?,
        callback: IDJXDramaUnlockListener.CustomAdCallback?
    ) {
        super.showCustomAd(drama, callback)
    }

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        extra: Map<String, Any>?
    ) {
        // Confirms the unlock of lockSet episodes via ad right away
        callback.onConfirm(
            DJXDramaUnlockInfo(
                drama.id,
                lockSet,
                DJXDramaUnlockMethod.METHOD_AD,
                false
            )
        )
        LogUtils.e("unlockFlowStart: $drama")
        // The wrapped listener receives a callback whose onConfirm has already been called above.
        listener?.unlockFlowStart(drama, callback, extra)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        extra: Map<String, Any>?
    ) {
        LogUtils.e("unlockFlowEnd: $drama")
        // A null errCode is passed through as is.
        listener?.unlockFlowEnd(drama, errCode, extra)
    }
}
