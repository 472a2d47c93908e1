// Stand-in for the DP content SDK's IDPDrawListener: what the short-video feed reports (pages, playback,
// requests, taps). The stand-in page reports requests, page changes and playback; the social taps
// (avatar, like, comment, author, share) and channel tabs don't exist on it.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPDrawListener {
    void onDPPageChange(int position);

    void onDPVideoPlay(Map<String, Object> map);

    void onDPVideoCompletion(Map<String, Object> map);

    void onDPVideoOver(Map<String, Object> map);

    void onDPVideoPause(Map<String, Object> map);

    void onDPVideoContinue(Map<String, Object> map);

    void onDPClickAvatar(Map<String, Object> map);

    void onDPClickLike(boolean isLike, Map<String, Object> map);

    void onDPClickComment(Map<String, Object> map);

    void onDPClickAuthorName(Map<String, Object> map);

    void onDPClose();

    void onDPRefreshFinish();

    void onDPRequestFail(int code, String msg, Map<String, Object> map);

    void onDPRequestStart(Map<String, Object> map);

    void onChannelTabChange(int channel);

    void onDPClickShare(Map<String, Object> map);

    void onDPRequestSuccess(List<Map<String, Object>> list);
}
