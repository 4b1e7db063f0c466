package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.entity.PlayQuality;
import app.dispatch.entity.PublishQuality;
import app.dispatch.entity.StreamInfo;
import app.dispatch.listener.AudioPrepListener;
import app.dispatch.listener.ConnectionListener;
import app.dispatch.listener.InitSdkListener;
import app.dispatch.listener.LoginListener;
import app.dispatch.listener.PlayEventListener;
import app.dispatch.listener.PublishListener;
import g.y.b.mixstream.MixStreamConfig;
import g.y.b.mixstream.MixStreamManager;
import thirdparty.live.room.config.AvConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Zego LiveRoom SDK's room client (a device's capture, encoder and media
 * connection). It takes the configuration, keeps the rooms of this process in memory (who is
 * logged in, which streams are published) and reports what the engine reports, on the main
 * thread, through the in-tree callback tasks of app.dispatch: init and login completion, publish
 * state, first captured audio and video frame, capture size, publish quality every
 * QUALITY_INTERVAL_MS while publishing, play state, mix config updates, and stream added/removed
 * to the other members of the room, and (when told the network broke) temporary break and
 * disconnect. Frames are not captured or encoded.
 */
public class LiveRoomClient {
    public static final int STREAM_ADDED = 2001;
    public static final int STREAM_DELETED = 2002;
    public static final long QUALITY_INTERVAL_MS = 3000L;

    /** roomId -> clients logged in to it, in login order. */
    private static final Map<String, List<LiveRoomClient>> ROOMS = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PublishListener publisherCallback;
    private PlayEventListener playerCallback;
    private ConnectionListener roomCallback;
    private AudioPrepListener audioPrepCallback;

    private AvConfig avConfig;
    private int audioCodecType;
    private int audioBitrate;
    private int audioChannelCount;
    private boolean audioProcessing;
    private boolean communication;
    private boolean rateControl;
    private boolean micEnabled = true;
    private boolean cameraEnabled = true;
    private Object previewView;
    private final Map<Integer, Boolean> publishProperties = new HashMap<>();
    private final Map<String, Integer> playVolumes = new HashMap<>();

    private boolean sdkReady;
    private String roomId;
    private StreamInfo publishing;
    private final Map<String, Object> playing = new LinkedHashMap<>();
    private final Runnable qualityReport = new Runnable() {
        @Override
        public void run() {
            if (publishing == null) {
                return;
            }
            if (publisherCallback != null) {
                PublishQuality quality = new PublishQuality();
                quality.audioBitrate = audioBitrate / 1000.0;
                quality.videoBitrate = cameraEnabled && avConfig != null ? avConfig.bitrate / 1000.0 : 0;
                quality.fps = cameraEnabled && avConfig != null ? avConfig.fps : 0;
                quality.quality = 0;
                quality.rtt = 0;
                quality.pktLostRate = 0;
                mainHandler.post(new PublishQualityTask(LiveRoomClient.this, publisherCallback, publishing.streamID, quality));
            }
            mainHandler.postDelayed(this, QUALITY_INTERVAL_MS);
        }
    };

    public boolean initSDK(long appId, byte[] appKey, final InitSdkListener listener) {
        sdkReady = true;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitSDK(0);
                }
            });
        }
        return true;
    }

    public void setPublisherCallback(PublishListener callback) {
        publisherCallback = callback;
    }

    public void setPlayerCallback(PlayEventListener callback) {
        playerCallback = callback;
    }

    public void setRoomCallback(ConnectionListener callback) {
        roomCallback = callback;
    }

    public void setAudioPrepCallback(AudioPrepListener callback) {
        audioPrepCallback = callback;
    }

    public boolean setAvConfig(AvConfig config) {
        avConfig = config;
        return true;
    }

    public void setAudioCodecType(int type) {
        audioCodecType = type;
    }

    public boolean setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
        return true;
    }

    public void setAudioChannelCount(int count) {
        audioChannelCount = count;
    }

    public void enableAudioProcessing(boolean enable) {
        audioProcessing = enable;
    }

    public void enableCommunication(boolean enable) {
        communication = enable;
    }

    public void enableRateControl(boolean enable) {
        rateControl = enable;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public void setPublishProperty(int property, boolean value) {
        publishProperties.put(property, value);
    }

    public boolean setPreviewView(Object view) {
        previewView = view;
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean setPlayVolume(int volume, String streamId) {
        playVolumes.put(streamId, volume);
        return true;
    }

    /**
     * Joins the room and reports completion with the streams already published in it. Fails
     * (returns false) before initSDK.
     */
    public boolean loginRoom(String roomId, String roomName, int role, final LoginListener listener) {
        if (!sdkReady || roomId == null) {
            return false;
        }
        StreamInfo[] streams;
        synchronized (ROOMS) {
            if (this.roomId != null) {
                leave();
            }
            this.roomId = roomId;
            List<LiveRoomClient> members = ROOMS.get(roomId);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(roomId, members);
            }
            members.add(this);
            streams = publishedStreams(roomId, this);
        }
        if (listener != null) {
            mainHandler.post(new LoginCompletionTask(this, listener, 0, streams));
        }
        return true;
    }

    public boolean logoutRoom() {
        if (publishing != null) {
            stopPublishing();
        }
        playing.clear();
        synchronized (ROOMS) {
            leave();
        }
        return true;
    }

    /**
     * Publishes in the room it is logged in to: reports the first captured frames, the capture
     * size and publish state 0, starts the quality reports and tells the other members that the
     * stream was added. Fails (returns false) when not logged in.
     */
    public boolean startPublishing(String streamId, String title, int flag) {
        if (roomId == null || streamId == null) {
            return false;
        }
        StreamInfo stream = new StreamInfo();
        stream.streamID = streamId;
        stream.userID = ZegoLiveRoomApi.userId;
        stream.userName = ZegoLiveRoomApi.userName;
        publishing = stream;
        if (publisherCallback != null) {
            if (micEnabled) {
                mainHandler.post(new CaptureAudioFirstFrameTask(this, publisherCallback));
            }
            if (cameraEnabled) {
                mainHandler.post(new CaptureVideoFirstFrameTask(this, publisherCallback));
                if (avConfig != null) {
                    mainHandler.post(new VideoSizeTask(this, publisherCallback, avConfig.captureWidth, avConfig.captureHeight));
                }
            }
            HashMap<String, Object> info = new HashMap<>();
            info.put("StreamID", streamId);
            info.put("Title", title);
            mainHandler.post(new PublishStateTask(this, publisherCallback, 0, streamId, info));
        }
        mainHandler.removeCallbacks(qualityReport);
        mainHandler.postDelayed(qualityReport, QUALITY_INTERVAL_MS);
        notifyOthers(STREAM_ADDED, stream);
        return true;
    }

    public boolean stopPublishing() {
        mainHandler.removeCallbacks(qualityReport);
        StreamInfo stream = publishing;
        publishing = null;
        if (stream != null) {
            notifyOthers(STREAM_DELETED, stream);
        }
        return true;
    }

    /**
     * Plays a stream: reports play state 0 for it. Fails (returns false) when not logged in.
     */
    public boolean startPlayingStream(final String streamId, Object view) {
        if (roomId == null || streamId == null) {
            return false;
        }
        playing.put(streamId, view);
        if (playerCallback != null) {
            mainHandler.post(new PlayStateTask(this, playerCallback, 0, streamId));
        }
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        return playing.remove(streamId) != null;
    }

    /**
     * Takes a mix request and reports the mix config update (error 0, the output address and
     * the request sequence) to the publisher callback.
     */
    public boolean mixStream(MixStreamConfig config, int seq) {
        if (roomId == null || config == null) {
            return false;
        }
        if (publisherCallback != null) {
            HashMap<String, Object> info = new HashMap<>();
            info.put(MixStreamManager.KEY_REQ_SEQ, seq);
            ArrayList<String> urls = new ArrayList<>();
            urls.add(config.outputUrl);
            info.put("rtmpList", urls);
            String mixStreamId = config.outputIsUrl ? config.outputUrl : config.outputStreamId;
            mainHandler.post(new MixStreamConfigTask(this, publisherCallback, 0, mixStreamId, info));
        }
        return true;
    }

    /**
     * What the engine reports when its media connection breaks (a test's call stands for the
     * network): a temporary break, and when the connection stays down, the disconnect, after which
     * the client is out of the room and no longer publishing.
     */
    public void breakConnection(final int errorCode, boolean lost) {
        final String room = roomId;
        if (room == null || roomCallback == null) {
            return;
        }
        final ConnectionListener callback = roomCallback;
        mainHandler.post(new TempBrokenTask(this, callback, errorCode, room));
        if (lost) {
            stopPublishing();
            synchronized (ROOMS) {
                leave();
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDisconnect(errorCode, room);
                }
            });
        }
    }

    private void leave() {
        if (roomId == null) {
            return;
        }
        List<LiveRoomClient> members = ROOMS.get(roomId);
        if (members != null) {
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(roomId);
            }
        }
        roomId = null;
    }

    private static StreamInfo[] publishedStreams(String roomId, LiveRoomClient except) {
        List<StreamInfo> streams = new ArrayList<>();
        List<LiveRoomClient> members = ROOMS.get(roomId);
        if (members != null) {
            for (LiveRoomClient member : members) {
                if (member != except && member.publishing != null) {
                    streams.add(member.publishing);
                }
            }
        }
        return streams.toArray(new StreamInfo[0]);
    }

    private void notifyOthers(int type, StreamInfo stream) {
        List<LiveRoomClient> others = new ArrayList<>();
        String room = roomId;
        synchronized (ROOMS) {
            List<LiveRoomClient> members = room == null ? null : ROOMS.get(room);
            if (members != null) {
                others.addAll(members);
            }
        }
        for (LiveRoomClient member : others) {
            if (member != this && member.roomCallback != null) {
                member.mainHandler.post(new StreamUpdatedTask(member, member.roomCallback, type, new StreamInfo[]{stream}, room));
            }
        }
    }
}
