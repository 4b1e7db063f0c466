/*
 * Builds TrackData records from annotated event objects and recycles them into TrackDataPool.
 * buildEvent fills a pooled item with the session id, timestamp, visibility flag, annotation id
 * and type, log id, optional path and user id. It then gives the item a per-user sequence number
 * from nextSequence. chk is computed last so the checksum sees every other field. recycleEvent
 * calls the item's recycle and returns it to the pool.
 */
package app.track;

import android.support.annotation.NonNull;

import com.quavatro.ingkee.tracker.model.LogType;
import com.quavatro.inke.base.track.TrackData;

import java.util.function.Supplier;
import rx.functions.Func1;

/**
 * 功能: 统计事件创建者
 */

public class TrackEventBuilder implements TrackEventFactory {

    // 上一次使用的序号(Sequence)
    public static int lastSequence;
    // 上一次使用的种子(Seed)
    public static int lastSeed;

    public final Func1<TrackData, String> checksumFunction;
    public final Supplier<String> pathSupplier;
    public final Supplier<Integer> userIdSupplier;
    public final Supplier<String> logIdSupplier;

    public TrackEventBuilder(
            @NonNull Supplier<String> pathSupplier,
            @NonNull Supplier<Integer> userIdSupplier,
            @NonNull Supplier<String> logIdSupplier,
            @NonNull Func1<TrackData, String> checksumFunction) {
        this.pathSupplier = pathSupplier;
        this.userIdSupplier = userIdSupplier;
        this.logIdSupplier = logIdSupplier;
        this.checksumFunction = checksumFunction;
    }

    @Override
    @NonNull
    public TrackData buildEvent(@NonNull Object eventObject) {
        // 在创建事件之前,需要判断eventObject是否满足条件
        if (!eventObject.getClass().isAnnotationPresent(TrackEvent.class)) {
            // Rejecting classes without the annotation here also guarantees that the annotation
            // lookup below is non-null.
            throw new IllegalArgumentException("对象没有标注@Track, 不能作为埋点发送");
        }

        TrackData event = TrackDataPool.acquire();
        event.info = eventObject;
        event.session = SessionManager.getSessionId();
        event.when = String.valueOf(System.currentTimeMillis());
        // mod is "1" when SessionManager reports at least one visible component, otherwise "0".
        event.mod = SessionManager.hasActiveComponents() ? "1" : "0";

        TrackEvent trackEvent = TrackAnnotations.getTrackAnnotation(eventObject, TrackEvent.class);
        event.eventId = trackEvent.md_eid();
        event.type = LogType.getName(trackEvent.md_etype());
        event.logId = logIdSupplier.get();
        event.path = trackEvent.isCarryPathInfo() ? pathSupplier.get() : "";

        Integer userId = userIdSupplier.get();
        // A null userId becomes the string "null" here, but the next line fails when it is unboxed
        // for nextSequence.
        event.userId = String.valueOf(userId).intern();
        event.seq = String.valueOf(nextSequence(userId));
        // 数字签名
        event.chk = checksumFunction.call(event);

        return event;
    }

    @Override
    public void recycleEvent(TrackData trackData) {
        trackData.recycle();
        TrackDataPool.release(trackData);
    }

    /**
     * Static and synchronized, so the sequence is shared by all builders and all threads. Example:
     * seeds 7, 7, 9, 7 give 1, 2, 1, 1, because any change of seed restarts at 1. When
     * lastSequence is Integer.MAX_VALUE, the increment wraps to a negative value and the result is
     * 1 again.
     */
    public static synchronized int nextSequence(int seed) {
        int sequence = lastSequence + 1;
        // 每一个seed的Sequence都是从1开始, 达到int的最大值溢出时,从1开始
        if (seed != lastSeed || sequence <= 0) {
            sequence = 1;
        }
        // 更新内部值
        lastSeed = seed;
        lastSequence = sequence;
        return sequence;
    }
}
