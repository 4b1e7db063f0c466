/*
 * Room connection callbacks for kick-out, disconnect, reconnect, temporary breaks, stream list and
 * extra-info updates, and custom commands. Among the task classes here, TempBrokenTask,
 * StreamUpdatedTask and StreamExtraInfoTask call onTempBroken, onStreamUpdated and
 * onStreamExtraInfoUpdated.
 */
package app.dispatch.listener;

import app.dispatch.entity.StreamInfo;

public interface ConnectionListener {
    void onKickOut(int reason, String roomId);

    void onDisconnect(int errorCode, String roomId);

    void onReconnect(int errorCode, String roomId);

    void onTempBroken(int errorCode, String roomId);

    void onStreamUpdated(int type, StreamInfo[] streamInfos, String roomId);

    void onStreamExtraInfoUpdated(StreamInfo[] streamInfos, String roomId);

    /**
     * 自定义命令回调
     * @param roomId 房间Id
     * @param fromUserId 发送者信息Id
     * @param fromUserName  发送者信息用户名
     * @param content  自定义命令内容
     */
    void onRecvCustomCommand(String roomId, String fromUserId, String fromUserName, String content);
}
