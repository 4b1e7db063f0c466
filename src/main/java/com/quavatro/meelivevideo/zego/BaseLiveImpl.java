/*
 * Holds the room state shared by Zego live implementations, and the steps that need no subclass
 * choice. Subclasses supply initSDK, loginRoom, doRealLogin, startPlay and stopPlay. doReConnect
 * calls back into doRealLogin after a delay on the main thread, while handleStreamAdded and
 * handleStreamDeleted call startPlay and keep the mix input list in step. Reconnect, logout and
 * volume calls read and write the login, role, stream id and open flags kept in the fields here.
 */
package com.quavatro.meelivevideo.zego;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.audio.AudioEffect;
import com.quavatro.meelivevideo.quality.QualityAssurancePoly;
import com.quavatro.meelivevideo.zego.util.ZegoLog;

import app.dispatch.LiveRoomClient;
import app.dispatch.ZegoLiveRoomApi;
import app.dispatch.entity.StreamInfo;
import g.y.b.mixstream.MixStreamConfig;
import g.y.b.mixstream.MixStreamInput;
import thirdparty.live.room.config.AvConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

/**
 * Shared state and helpers of a Zego room client: the LiveRoomClient, login and publish flags,
 * the per-stream reporters and play views, the mix config and the event listeners. Subclasses
 * decide how to init, log in, play and publish.
 */
public abstract class BaseLiveImpl {
    /** App credentials of the two environments (1 and 2) that initSDK chooses from. */
    public static final long APP_ID = 0L;
    public static final byte[] APP_KEY = new byte[32];
    public static final long APP_ID2 = 0L;
    public static final byte[] APP_KEY2 = new byte[32];

    /** Delay before a login is tried again after a failure or a disconnect. */
    public static final long RECONNECT_DELAY_MS = 3000L;

    public final Object mLock = new Object();
    public final Object mEventLock = new Object();
    /**
     * Runs the reconnect task on the main thread; doReConnect and logoutRoom both post and remove
     * it through this handler.
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The one pending reconnect, kept so that a new reconnect or a logout can cancel it.
     */
    private Runnable mReconnectRunnable;

    public LiveRoomClient mZegoLiveRoom = new LiveRoomClient();
    public VideoFilterFactoryDemo mFilterFactory;
    public AvConfig mZegoAvConfig;
    public AudioEffect effect = new AudioEffect();
    public boolean enableVAD = false;

    public long mAppId;
    public byte[] mAppKey;
    public int mAppEnvID;
    public boolean isTestEnv = false;
    public int mCommunicationMode = 2;

    public boolean isInitSDK = false;
    public boolean preLoginRoom = false;
    public boolean isLoginRoom = false;
    /**
     * Reset to 0 by both doReConnect and logoutRoom.
     */
    public int mLoginStep = 0;
    /**
     * Set by doReConnect; logoutRoom leaves it unchanged.
     */
    public boolean mIsDisconnect = false;
    public boolean mIsLongTimeRoom = false;
    public boolean isFastPull = false;
    public boolean isMeetStream = false;

    /**
     * doReConnect logs in with mPlayStreamId when this is 2, and with mPublishStreamID otherwise.
     */
    public int mRole;
    /**
     * Picks the branch in handleStreamAdded and handleStreamDeleted: only the owner plays every
     * new stream and edits the mix.
     */
    public boolean isRoomOwner = false;
    public String mRoomID = "";
    public String mUserIdentify;
    public String mPublishTitle = "";
    public String mPublishStreamID;
    public String mPlayStreamId;
    public String pengdingPublishID;
    public String curPublishID;
    public String mOriginUrl = "";
    public String mForwardUrl = "";

    public boolean mIsPublishing = false;
    public boolean isPublishMute = false;
    public int mPublishFlag = 0;
    public Surface mPubView;
    public boolean needReplayAfterPub = false;

    public int mVWidth;
    public int mVHeight;
    public int mVBitrate;
    public int mVFPS;
    public int mAACType;
    public int mAACBitrate;
    public boolean mUseHardwareEncode = false;
    public boolean mUseHardwareDecode = false;
    public boolean mUseRateControl = false;
    public int curPublishRtt;
    public int mCurFPS;

    public boolean isStreamOpen = false;
    /**
     * Holds the last volume asked for while isStreamOpen is false; -1 until then.
     */
    public int volBeforeOpen = -1;

    /**
     * Null until set; addMixStream and removeMixStream do nothing while it is null.
     */
    public MixStreamConfig info;
    /**
     * Grows by one for each mix request sent from the stream handlers, starting at 0.
     */
    public int mixSeq = 0;

    public QualityAssurancePoly mQAPSender;
    /**
     * One reporter holder per played stream id, filled by addPlayStreamReporter.
     */
    public HashMap<String, ReportHolder> mQAPRecivers = new HashMap<>();
    /**
     * Stream ids that an audience member restarts when they come back in handleStreamAdded.
     */
    public ArrayList<String> mOldSavedStreamList = new ArrayList<>();
    public HashMap<String, Surface> mPlayViews = new HashMap<>();
    public HashMap<String, Boolean> mPlayMap = new HashMap<>();

    public ArrayList<VideoEvent.EventListener> mEventList = new ArrayList<>();
    public HashMap<String, VideoEvent.EventListener> mPlayerEventListener = new HashMap<>();
    public VideoEvent.EventListener mPublisherEventListener;

    public abstract void initSDK(Context context, int appEnv);

    public abstract void loginRoom(String roomId, String streamId, int role);

    public abstract void doRealLogin(String roomId, String streamId, int role);

    public abstract void startPlay(String playStreamId);

    public abstract void stopPlay(String streamId);

    public String getUUID() {
        // A new random id on each call.
        return UUID.randomUUID().toString();
    }

    /**
     * One quality reporter per played stream; a stream that already has one keeps it.
     */
    public void addPlayStreamReporter(String streamId) {
        // containsKey keeps the existing reporter, so calling this again for a stream that already
        // has one has no effect.
        if (!mQAPRecivers.containsKey(streamId)) {
            QualityAssurancePoly reporter = new QualityAssurancePoly();
            // The user identity is read now; a later change to mUserIdentify does not reach this
            // reporter.
            reporter.setCustomStreamId(streamId, mUserIdentify);
            mQAPRecivers.put(streamId, new ReportHolder(reporter));
        }
    }

    /**
     * Adds the stream to the mix inputs once; does nothing before the mix config exists.
     */
    public void addMixStream(String streamId) {
        if (info == null) {
            return;
        }
        // A linear scan by stream id keeps each stream listed once: adding "a" to inputs [a, b]
        // leaves them unchanged.
        for (MixStreamInput input : info.inputStreamList) {
            if (input.streamId.equals(streamId)) {
                return;
            }
        }
        info.inputStreamList.add(new MixStreamInput(streamId));
    }

    public void removeMixStream(String streamId) {
        if (info == null) {
            return;
        }
        // The iterator's remove allows deleting during the walk, and every entry with the id is
        // removed, not just the first.
        Iterator<MixStreamInput> iterator = info.inputStreamList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().streamId.equals(streamId)) {
                iterator.remove();
            }
        }
    }

    /**
     * Marks the client as reconnecting and logs in again after RECONNECT_DELAY_MS with the room,
     * stream and role of the last login.
     */
    public void doReConnect() {
        mIsDisconnect = true;
        mLoginStep = 0;
        ZegoLog.w("Reconnect room " + mRoomID + " in " + RECONNECT_DELAY_MS + " ms");
        // Removing the earlier task means repeated disconnects leave only the latest pending
        // login.
        if (mReconnectRunnable != null) {
            mMainHandler.removeCallbacks(mReconnectRunnable);
        }
        mReconnectRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, so a login that succeeded during the delay is not
                // repeated. Room, role and stream ids are also read at run time, not when the task
                // is scheduled.
                if (mZegoLiveRoom != null && !isLoginRoom) {
                    doRealLogin(mRoomID, mRole == 2 ? mPlayStreamId : mPublishStreamID, mRole);
                }
            }
        };
        mMainHandler.postDelayed(mReconnectRunnable, RECONNECT_DELAY_MS);
    }

    public void logoutRoom() {
        // Cancelling first stops a pending reconnect from logging back in after this logout.
        if (mReconnectRunnable != null) {
            mMainHandler.removeCallbacks(mReconnectRunnable);
            mReconnectRunnable = null;
        }
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.logoutRoom();
        }
        isLoginRoom = false;
        mLoginStep = 0;
        ZegoLog.i("Logout room " + mRoomID);
    }

    public void setUseHardwareEncode(boolean use) {
        mUseHardwareEncode = use;
        // The setting goes to the static API, so it applies even with no client; the field only
        // records the choice.
        ZegoLiveRoomApi.requireHardwareEncoder(use);
    }

    public void setUseHardwareDecode(boolean use) {
        mUseHardwareDecode = use;
        ZegoLiveRoomApi.requireHardwareDecoder(use);
    }

    public void setUseRateControl(boolean use) {
        mUseRateControl = use;
        if (mZegoLiveRoom != null) {
            // Without a client, only the field is updated.
            mZegoLiveRoom.enableRateControl(use);
        }
    }

    /**
     * A volume set before the played stream opens is kept in volBeforeOpen and applied on open.
     */
    public void setVolume(String streamId, int volume) {
        if (!isStreamOpen) {
            // While the stream is closed, only the latest volume is kept, and streamId is not
            // used.
            volBeforeOpen = volume;
            return;
        }
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.setPlayVolume(volume, streamId);
        }
    }

    /**
     * The owner plays each new stream and mixes it in; an audience member restarts only the
     * streams it was playing before.
     */
    public void handleStreamAdded(StreamInfo[] streams, String roomId) {
        for (StreamInfo stream : streams) {
            ZegoLog.i("Stream added: " + stream.streamID + " room: " + roomId);
            if (isRoomOwner) {
                startPlay(stream.streamID);
                addMixStream(stream.streamID);
                // The owner resends the whole mix config after each added stream, and only while
                // its output URL is longer than 37 characters. mixSeq++ sends the current number,
                // 0 on the first request, then counts up.
                if (info != null && info.outputUrl.length() > 37) {
                    mZegoLiveRoom.mixStream(info, mixSeq++);
                }
            } else if (mOldSavedStreamList.contains(stream.streamID)) {
                startPlay(stream.streamID);
            }
        }
    }

    /**
     * Each removed stream stops playing; the owner also takes it out of the mix.
     */
    public void handleStreamDeleted(StreamInfo[] streams, String roomId) {
        for (StreamInfo stream : streams) {
            ZegoLog.i("Stream deleted: " + stream.streamID + " room: " + roomId);
            if (mZegoLiveRoom != null) {
                // Every removed stream is stopped, whatever the role.
                mZegoLiveRoom.stopPlayingStream(stream.streamID);
            }
            if (isRoomOwner) {
                removeMixStream(stream.streamID);
                // The same rule as on add applies: the reduced mix config is sent only with an
                // output URL longer than 37 characters.
                if (info != null && info.outputUrl.length() > 37) {
                    mZegoLiveRoom.mixStream(info, mixSeq++);
                }
            }
        }
    }
}
