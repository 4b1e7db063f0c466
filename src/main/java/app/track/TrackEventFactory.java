package app.track;

import android.support.annotation.NonNull;

import com.quavatro.inke.base.track.TrackData;

/**
 * 功能: 事件构造工厂
 */
public interface TrackEventFactory {

    /**
     * 构造具体的事件
     *
     * @param eventObject 事件实例
     * @return 上报格式
     */
    @NonNull
    TrackData buildEvent(@NonNull Object eventObject);

    /**
     * 回收事件实例
     *
     * @param trackData 可回收实例
     */
    void recycleEvent(TrackData trackData);
}
