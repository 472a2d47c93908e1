// Stand-in for the DJX short-drama SDK's IDJXDrawListener: what the drama feed (page change, play, completion) reports; every call is optional.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDrawListener {
    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoCompletion(Map<String, Object> map) {
    }
}
