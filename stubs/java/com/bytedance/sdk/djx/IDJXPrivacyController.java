// Stand-in for the DJX short-drama SDK's IDJXPrivacyController: the app's privacy answers to the SDK.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
