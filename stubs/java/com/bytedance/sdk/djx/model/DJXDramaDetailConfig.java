// Stand-in for the DJX short-drama SDK's DJXDramaDetailConfig: how a drama plays — the unlock mode, the
// number of free episodes, the unlock listener, and the drama and ad listeners.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode mMode;
    public final int mFreeSet;
    public final IDJXDramaUnlockListener mUnlockListener;
    public IDJXDramaListener mDramaListener;
    public IDJXAdListener mAdListener;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        mMode = mode;
        mFreeSet = freeSet;
        mUnlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(mode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        mDramaListener = listener;
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener listener) {
        mAdListener = listener;
        return this;
    }
}
