// Stand-in for the DJX short-drama SDK's IDJXDramaUnlockListener: the app's part in unlocking locked
// episodes. unlockFlowStart asks the app how to unlock; the app answers through UnlockCallback.onConfirm;
// unlockFlowEnd reports the outcome (null status: unlocked).
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    /** Only used in the custom-ad unlock mode; in MODE_COMMON the SDK shows the ad itself. */
    default void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> extra);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, Object> extra);

    interface CustomAdCallback {
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    enum UnlockErrorStatus {
        /** The app's answer cancelled the unlock. */
        UNLOCK_CANCELLED
    }
}
