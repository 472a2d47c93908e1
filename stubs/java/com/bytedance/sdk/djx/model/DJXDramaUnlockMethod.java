// Stand-in for the DJX short-drama SDK's DJXDramaUnlockMethod: how locked episodes are unlocked.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
