/*
 * Tracks stream stalls in shared static state. Event 5 stamps the time a pause starts, and event 6
 * measures the pause and counts it when it lasts over 80 ms. Event 602 starts a 10-second RxJava
 * interval whose StreamBlockChecker reads and resets that count. Only one interval runs at a time,
 * because startTimer cancels the previous subscription before it subscribes again.
 */
package app.stream.block;

import com.obronix.common.streamcomponent.api.entity.StreamEventListener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class StreamBlockUtil {
    public static Subscription timerSubscription;
    public static long lastStartTime;
    public static long lastDuration;

    public static int blockCount = 0;

    public static int getBlockCount() {
        return blockCount;
    }

    public static void cancelTimer() {
        if(timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    public static int setBlockCount(int blockCount) {
        StreamBlockUtil.blockCount = blockCount;
        return blockCount;
    }

    // counts buffering pauses longer than 80 ms
    public static void onStreamEvent(StreamEventListener eventListener, int eventType) {
        switch (eventType) {
            case 5: {
                lastStartTime = System.currentTimeMillis();
                break;
            }
            case 6: {
                lastDuration = System.currentTimeMillis() - lastStartTime;
                // Example: a pause from 1000 ms to 1120 ms lasts 120 ms and is counted, while one
                // of exactly 80 ms is not.
                if(lastDuration > 80) {
                    blockCount++;
                }
                break;
            }
            case 602: {
                startTimer(eventListener);
                break;
            }
        }
    }

    public static void startTimer(StreamEventListener eventListener) {
        cancelTimer();
        timerSubscription = Observable.interval(10L, TimeUnit.SECONDS).subscribe(new StreamBlockChecker(eventListener));
    }
}
