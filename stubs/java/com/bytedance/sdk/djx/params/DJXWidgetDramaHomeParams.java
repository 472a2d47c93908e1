// Stand-in for the DJX short-drama SDK's DJXWidgetDramaHomeParams: settings of the drama channel widget.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {
    public final DJXDramaDetailConfig mDetailConfig;
    public boolean mShowBackBtn;
    public IDJXDramaHomeListener mListener;

    private DJXWidgetDramaHomeParams(DJXDramaDetailConfig config) {
        mDetailConfig = config;
    }

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig config) {
        return new DJXWidgetDramaHomeParams(config);
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        mShowBackBtn = show;
        return this;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        mListener = listener;
        return this;
    }
}
