// Stand-in for the DJX short-drama SDK's IDJXDramaHomeListener: taps on the drama channel page.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaHomeListener {
    /** map: where the tapped drama sits, {"position": i, "row": r, "col": c}. */
    public void onItemClick(DJXDrama drama, Map<String, Object> map) {
    }
}
