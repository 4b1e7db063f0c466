/*
 * Playback callbacks for join-live invites, video size changes, play state, play quality and
 * end-join-live commands. PlayStateTask calls onPlayStateUpdate, and ExtendedStringListener
 * inherits every method.
 */
package app.dispatch.listener;

import app.dispatch.entity.PlayQuality;

/**
 * 拉流事件回调
 */
public interface PlayEventListener {
    void onInviteJoinLiveRequest(int requestId, String fromUserId, String fromUserName, String roomId);

    void onVideoSizeChangedTo(String streamId, int width, int height);

    void onPlayStateUpdate(int stateCode, String streamId);

    void onPlayQualityUpdate(String streamId , PlayQuality quality);

    void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId);
    
}
