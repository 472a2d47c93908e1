// Stand-in for the DJX short-drama SDK's IDJXDramaListener: what a drama's episode player (episode change, play, completion) reports; every call is optional.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoCompletion(Map<String, Object> map) {
    }
}
