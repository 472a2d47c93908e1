// Stand-in for the DJX short-drama SDK's DJXWidgetDramaDetailParams: which drama and episode the detail
// (player) widget opens, and how it plays.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public final long mDramaId;
    public final int mIndex;
    public final DJXDramaDetailConfig mDetailConfig;
    public int mCurrentDuration;
    public String mFromGid;
    public DJXDramaEnterFrom mFrom = DJXDramaEnterFrom.DEFAULT;

    private DJXWidgetDramaDetailParams(long dramaId, int index, DJXDramaDetailConfig config) {
        mDramaId = dramaId;
        mIndex = index;
        mDetailConfig = config;
    }

    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    public static DJXWidgetDramaDetailParams obtain(long dramaId, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(dramaId, index, config);
    }

    /** Where in the episode to start, in milliseconds. */
    public DJXWidgetDramaDetailParams currentDuration(int duration) {
        mCurrentDuration = duration;
        return this;
    }

    public DJXWidgetDramaDetailParams fromGid(String gid) {
        mFromGid = gid;
        return this;
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        mFrom = from;
        return this;
    }
}
