// Stand-in for the Pangle (CSJ) ad SDK's TTDrawFeedAd: a full-height feed ad of the short-video stream.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
