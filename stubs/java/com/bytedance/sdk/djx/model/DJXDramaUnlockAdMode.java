// Stand-in for the DJX short-drama SDK's DJXDramaUnlockAdMode: who shows the unlock ad (the SDK, in MODE_COMMON).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
