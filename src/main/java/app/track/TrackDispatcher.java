/*
 * Queues built TrackData events and sends them in batches through a TrackSender. track builds an
 * item with the factory, and enqueue adds it to the queue under lock. A real-time event, or any
 * event enqueued within flushIntervalMillis of construction, is flushed at once; other events wait
 * for the delayed flushTask on the worker handler. flush drains the queue and hands the list to
 * the sender with a success task, which notifies listeners and recycles each event, and a failure
 * task, which puts the list back at the front. The queue is capped at maxQueueSize by dropping its
 * oldest entries.
 */
package app.track;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;
import com.quavatro.inke.base.track.TrackData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.sdk.common.base.core.thread.WorkerThreads;

/**
 * 功能: 统计事件管理的调度中心
 */

public class TrackDispatcher {

    /**
     * Static, so every dispatcher instance shares the same listeners. The linked set keeps
     * insertion order and refuses duplicates, which addListener reports by returning false.
     */
    public static final Set<TrackListener> listeners = Collections.synchronizedSet(new LinkedHashSet<TrackListener>());
    public static Context appContext;
    /**
     * Guards pendingEvents. Enqueue, requeue and drain all lock on it because events are added and
     * drained from different threads.
     */
    public final Object lock = new Object();
    public final List<TrackData> pendingEvents = new ArrayList<>(200);
    public final Runnable flushTask = new DispatchFlushTask(this);
    public final long flushDelayMillis;
    public final long startTimeMillis;
    public final TrackSender sender;
    public final TrackEventFactory eventFactory;
    // Handler机制
    public final Handler handler;
    // 最大时间间隔
    public static volatile long flushIntervalMillis = TimeUnit.SECONDS.toMillis(15);
    // 队列的最大长度
    public static volatile int maxQueueSize = 5000;

    public TrackDispatcher(
            @IntRange(from = 10) long flushDelayMillis,
            @NonNull TrackSender sender,
            @NonNull TrackEventFactory eventFactory) {
        this.flushDelayMillis = flushDelayMillis;
        this.sender = sender;
        this.eventFactory = eventFactory;
        this.startTimeMillis = System.currentTimeMillis();
        // Timed flushes run on the shared worker thread's looper, while direct flushes run on the
        // thread that called enqueue.
        this.handler = new Handler(WorkerThreads.handlerThread.get().getLooper());
        // 定时执行flush任务
        this.handler.postDelayed(flushTask, flushDelayMillis);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        TrackDispatcher.appContext = appContext;
    }

    public boolean addListener(@NonNull TrackListener listener) {
        return listeners.add(listener);
    }

    public void removeListener(TrackListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(Object event) {
        if (event == null) {
            return;
        }
        final List<TrackListener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        for (TrackListener listener : snapshot) {
            listener.onTracked(event);
        }
    }

    private void dispatchEvents(List<TrackData> events) {
        for (TrackData event : events) {
            // info, the original event object, is read before the item is recycled for reuse.
            notifyListeners(event.info);
            eventFactory.recycleEvent(event);
        }
    }

    public void track(@NonNull final Object event) {
        $Gson$Preconditions.checkNotNull(event);
        final TrackData eventItem = eventFactory.buildEvent(event); // 构造事件
        final boolean isRealTime = isRealTimeEvent(event);
        enqueue(eventItem, isRealTime);
    }

    private boolean isRealTimeEvent(@NonNull Object event) {
        return TrackAnnotations.isRealTime(event);
    }

    public void enqueue(@NonNull TrackData event, boolean isRealTime) {
        $Gson$Preconditions.checkNotNull(event);
        synchronized (lock) {
            pendingEvents.add(event);
            trimPendingEvents(pendingEvents); // 处理溢出数据
        }
        // Example with the default 15 s interval: an event enqueued 10 s after construction
        // flushes immediately, while one at 20 s waits for the timer unless it is real-time.
        if (isRealTime || isWithinStartWindow()) {
            flush();
        }
    }

    private void requeue(@NonNull Collection<TrackData> events) {
        synchronized (lock) {
            // Failed events go back ahead of newer ones so the original order is kept. If the
            // total then exceeds the cap, trimming from the front drops these requeued events
            // first.
            pendingEvents.addAll(0, $Gson$Preconditions.checkNotNull(events)); // 将新事件至于头部
            trimPendingEvents(pendingEvents); // 处理溢出数据
        }
    }

    private void trimPendingEvents(List<TrackData> queue) {
        // Example: with a cap of 5000 and 5003 items, the loop removes the three oldest from index
        // 0.
        while (queue.size() > maxQueueSize) {
            queue.remove(0); // 移除头部一条老的数据
        }
    }

    /**
     * 判断是否在App启动的时间窗口
     *
     * @return true:在时间间隔内,false:不在时间间隔内
     */
    private boolean isWithinStartWindow() {
        return (System.currentTimeMillis() - startTimeMillis) <= flushIntervalMillis;
    }

    private void flush() {
        // 移除延时任务 flush任务
        handler.removeCallbacks(flushTask);
        final List<TrackData> list = drainPendingEvents(); // 获取上报的数据
        if (!list.isEmpty()) {
            // The same list object backs both tasks, so success recycles exactly these items and
            // failure requeues exactly these items.
            sender.send(list, new DispatchListTask(this, list), new DispatchCollectionTask(this, list));
        }
        // flush任务延时执行
        handler.postDelayed(flushTask, flushDelayMillis);
    }

    public static void flushDispatcher(TrackDispatcher dispatcher) {
        dispatcher.flush();
    }

    public static void dispatchBatch(TrackDispatcher dispatcher, List list) {
        dispatcher.dispatchEvents(list);
    }

    public static void requeueBatch(TrackDispatcher dispatcher, Collection collection) {
        dispatcher.requeue(collection);
    }

    @NonNull
    private List<TrackData> drainPendingEvents() {
        synchronized (lock) {
            if (pendingEvents.isEmpty()) {
                return Collections.emptyList();
            }
            // The copy and the clear happen under one lock hold, so an event enqueued at the same
            // time lands in either this batch or the next, never in both or neither.
            final List<TrackData> list = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
            return list;
        }
    }

    /**
     * 事件分发监听
     */
    public interface TrackListener {
        /**
         * 事件上报成功后回调
         */
        void onTracked(@NonNull Object event);
    }

}
