/*
 * Routes playback and PCM events from any thread to listeners. Each event can reach a per-stream
 * PlayerListener or PcmDataListener, looked up by stream id, plus one shared PlaybackStateListener
 * or StreamPcmListener that sees every stream. Registration replaces whole maps copy-on-write
 * under the class lock, so dispatch methods read the current map without locking. Most dispatch
 * methods capture both listeners and post a task to the main Looper that calls the per-stream one
 * first. dispatchProcessInterval and dispatchPcmData instead call listeners directly on the
 * caller's thread. An event with neither listener set is dropped.
 */
package app.player.events;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class PlayerCallbackHub {

    /**
     * Maps stream id to listener. A published map is never mutated, only replaced by a new copy,
     * so a reader holding an older reference still sees a consistent map.
     */
    public static volatile HashMap<Integer, PlayerListener> listeners = new HashMap<>();
    public static volatile PlaybackStateListener stateListener = null;

    public static volatile HashMap<Integer, PcmDataListener> pcmListeners = new HashMap<>();
    public static volatile StreamPcmListener streamPcmListener = null;

    /**
     * Copies the map, inserts, then swaps the volatile reference. It is synchronized so two
     * concurrent registrations cannot each copy the same old map and lose the other's entry.
     * Registering the same stream id again replaces its listener. Registering null makes lookups
     * for that id return null, the same as never registering.
     */
    public static synchronized void registerListener(PlayerListener listener, int streamId) {
        HashMap<Integer, PlayerListener> copy = new HashMap<>(listeners);
        copy.put(streamId, listener);
        listeners = copy;
    }

    /**
     * Replaces the one shared listener for all streams. Passing null stops state callbacks for
     * every stream.
     */
    public static void setStateListener(PlaybackStateListener listener, int streamId) {
        stateListener = listener;
    }

    /**
     * Same copy-on-write scheme as registerListener, applied to the PCM listener map.
     */
    public static synchronized void registerPcmListener(PcmDataListener listener, int streamId) {
        HashMap<Integer, PcmDataListener> copy = new HashMap<>(pcmListeners);
        copy.put(streamId, listener);
        pcmListeners = copy;
    }

    public static void setStreamPcmListener(StreamPcmListener listener, int streamId) {
        streamPcmListener = listener;
    }

    /**
     * Example: with a listener registered for stream 3 and no state listener, dispatchPlayStart(3)
     * posts a PlayStartTask that calls only onPlayStart, on the main thread.
     */
    public static void dispatchPlayStart(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        // Returning here avoids creating a Handler and posting a task that would do nothing.
        if (l == null && s == null) return;
        // Posting to the main Looper makes the callbacks run on the UI thread whichever thread
        // dispatches, and only after this method has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        // The task keeps the references captured above, so a registration change after this point
        // does not affect this event.
        handler.post(new PlayStartTask(l, s, streamId));
    }

    public static void dispatchPlayPause(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PlayPauseTask(l, s, streamId));
    }

    public static void dispatchPlayStop(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PlayStopTask(l, s, streamId));
    }

    public static void dispatchPlayResume(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PlayResumeTask(l, s, streamId));
    }

    public static void dispatchPlayEnd(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PlayEndTask(l, s, streamId));
    }

    public static void dispatchPlayError(int errorCode, int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PlayErrorTask(l, errorCode, s, streamId));
    }

    public static void dispatchVideoBegin(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new VideoBeginTask(l, s, streamId));
    }

    public static void dispatchAudioBegin(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AudioBeginTask(l, s, streamId));
    }

    public static void dispatchLoadComplete(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new LoadCompleteTask(l, s, streamId));
    }

    public static void dispatchBufferBegin(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BufferBeginTask(l, s, streamId));
    }

    public static void dispatchBufferEnd(int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BufferEndTask(l, s, streamId));
    }

    public static void dispatchSeekComplete(int type, long offset, int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // type and offset become SeekCompleteTask's position and timestampMs fields, and reach
        // both listeners unchanged from there.
        handler.post(new SeekCompleteTask(l, type, offset, s, streamId));
    }

    public static void dispatchSnapshot(Bitmap bitmap, int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) return;
        // The callback runs later on the main thread, so a mutable copy is taken now, leaving the
        // caller free to reuse or recycle its bitmap once this returns. A null bitmap is passed
        // through as null.
        Bitmap snapshot = bitmap != null ? bitmap.copy(bitmap.getConfig(), true) : null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SnapshotTask(l, snapshot, s, streamId));
    }

    public static void dispatchProcessInterval(long offset, int streamId) {
        PlayerListener l = listeners.get(streamId);
        PlaybackStateListener s = stateListener;
        if (l == null && s == null) return;
        // Unlike the posted events, both calls here happen synchronously on the dispatching
        // thread. These listeners therefore run off the main thread whenever the caller is off it.
        if (l != null) l.onProcessInterval(offset);
        if (s != null) s.processInterval(offset, streamId);
    }

    public static void dispatchPcmData(byte[] pcmData, int size, PcmFrameInfo frame, int streamId) {
        PcmDataListener pcmListener = pcmListeners.get(streamId);
        StreamPcmListener streamListener = streamPcmListener;

        if (pcmListener == null && streamListener == null) return;

        if (pcmListener != null) {
            // The caller's array is handed over without copying and the call is synchronous. The
            // per-stream listener runs before the shared one.
            pcmListener.onPcmData(pcmData, size, frame);
        }

        if (streamListener != null) {
            streamListener.onStreamPcmData(pcmData, size, frame, streamId);
        }
    }
}
