/*
 * Recycles TrackData objects through a synchronized pool that keeps at most 100 idle instances.
 * acquire takes a pooled object, or creates one when the pool is empty, and counts which case
 * happened in reusedCount or createdCount. release returns an object to the pool and ignores null.
 */
package app.track;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;

import com.quavatro.inke.base.track.TrackData;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 功能: 缓存池中管理 TrackData
 */
public class TrackDataPool {

    public static final int POOL_SIZE = 100;

    public static final AtomicInteger reusedCount = new AtomicInteger(0);
    public static final AtomicInteger createdCount = new AtomicInteger(0);
    public static final Pools.Pool<TrackData> pool = new Pools.SynchronizedPool<>(POOL_SIZE);

    public static void release(TrackData event) {
        if (event != null) {
            pool.release(event);
        }
    }

    @NonNull
    public static TrackData acquire() {
        TrackData trackData = pool.acquire();
        if (trackData == null) {
            createdCount.incrementAndGet();
            trackData = new TrackData();
        } else {
            reusedCount.incrementAndGet();
        }
        return trackData;
    }

}
