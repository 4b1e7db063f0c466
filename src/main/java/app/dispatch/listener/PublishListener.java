package app.dispatch.listener;

import app.dispatch.entity.AuxData;
import app.dispatch.entity.PublishQuality;
import java.util.HashMap;

/**
 * 推流事件回调
 */
public interface PublishListener {
    

    /**
     * 收到加入直播请求
     * @param requestId      请求Id
     * @param fromUserId   请求的用户Id
     * @param fromUserName   请求的用户名
     * @param roomId     请求的房间Id
     */
    void onJoinLiveRequest(int requestId, String fromUserId, String fromUserName, String roomId);


    /** 采集视频分辨率变化回调
     * @param width 视频宽
     * @param height 视频高
     */
    void onCaptureVideoSizeChangedTo(int width, int height);

    /**
     * capture首帧视频回调
     */
    void onCaptureVideoFirstFrame();

    /**
     * Asked for auxiliary data of the given length; whatever AuxData the implementation returns
     * goes back to the caller as is.
     */
    AuxData onAuxCallback(int length);

    /**
     * 采集音频首帧回调
     */
    void onCaptureAudioFirstFrame();


    /**
     * 当推流状态更新时会收到此回调
     * @param errorCode 推流状态的错误码
     * @param streamId 当前推流的流Id
     * @param info 推流信息
     */
    
    void onPublishStateUpdate(int errorCode, String streamId, HashMap<String, Object> info);

    
    /** 当混流配置更新时会收到此回调
     * @param errorCode 混流配置的错误码
     * @param mixStreamId 混流Id
     * @param streamInfo 混流输入流信息
     */
    @Deprecated
    
    void onMixStreamConfigUpdate(int errorCode, String mixStreamId, HashMap<String, Object> streamInfo);

    /**
     * 当推流的质量回调时会收到此回调
     * @param streamId 当前推流的流Id
     * @param quality  推流质量
     */
    
    void onPublishQualityUpdate(String streamId, PublishQuality quality);

    
}
