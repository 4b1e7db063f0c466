package app.track;

import com.quavatro.inke.base.track.TrackData;

import java.util.List;

/**
 * 功能: 统计上传接口
 */
public interface TrackSender {

    /**
     * 发送统计数据
     *
     * @param list      需要上报的数据项
     * @param onSuccess 成功发送后的任务
     * @param onFailure 发送失败后的任务
     */
    void send(List<TrackData> list, Runnable onSuccess, Runnable onFailure);
}
