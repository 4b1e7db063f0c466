/*
 * Runs an audio room session through mZegoLiveRoom: it configures and starts the SDK, logs into a
 * room, publishes the local microphone stream and plays remote streams, and passes SDK callbacks
 * to registered listeners. initSDK sets up the SDK, and its init callback may start the login.
 * doRealLogin starts the login, and on success publishes as anchor (role 1) or resumes saved plays
 * as audience (role 2). mOldSavedStreamList, mPendingList, time11, mLoginStep and the publishing
 * and login flags are shared by these methods and the callbacks. startPlay and doRealLogin hold
 * mLock, and listener fan-out holds mEventLock on mMainHandler. Failed publishes are retried at
 * once on network or DNS errors, and failed plays are retried after 3 seconds.
 */
package com.quavatro.meelivevideo.zego;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.quality.QualityAssurancePoly;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.quavatro.meelivevideo.zego.util.ZegoLog;
import com.zego.zegoavkit2.error.ZegoError;

import g.y.b.mixstream.MixStreamConfig;
import app.dispatch.listener.AudioPrepListener;
import app.dispatch.listener.InitSdkListener;
import app.dispatch.listener.PlayEventListener;
import app.dispatch.listener.PublishListener;
import app.dispatch.listener.LoginListener;
import app.dispatch.listener.ConnectionListener;
import thirdparty.live.room.config.AvConfig;
import app.dispatch.entity.AuxData;
import app.dispatch.entity.AudioFrame;
import app.dispatch.entity.PlayQuality;
import app.dispatch.entity.PublishQuality;
import app.dispatch.entity.StreamInfo;
import app.dispatch.ZegoLiveRoomApi;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Audio room client on top of ZegoLiveRoomApi. Login is guarded by mLoginStep: 0 means idle or
 * failed, 1 means a login is in progress, 2 means logged in. Play requests that arrive before the
 * SDK is initialised and a login has been attempted are queued in mPendingList and replayed from
 * onInitSDK or doRealLogin.
 */
public class AudioLiveImpl extends BaseLiveImpl {
    /**
     * Holds stream ids that startPlay received before both isInitSDK and preLoginRoom were true.
     * Both onInitSDK and doRealLogin drain and clear it. Duplicates are not filtered, so an id
     * queued twice is started twice; because startPlay stops a stream before starting it, the
     * second start only restarts it.
     */
    public ArrayList<String> mPendingList = new ArrayList();
    /**
     * Maps a stream id to the wall-clock millisecond time at which startPlay last issued
     * startPlayingStream. onPlayStateUpdate logs the difference as the play latency, and
     * stopLinkPlay clears the map.
     */
    public HashMap<String, Long> time11 = new HashMap();

    /**
     * Does nothing while mIsDisconnect is true, so a login made to recover from a disconnect keeps
     * the reporter and mix settings that already exist.
     */
    private void initBeforeLogin(int role, String streamId, String roomId) {
        if (!this.mIsDisconnect) {
            this.mRoomID = roomId;
            // For the anchor, a new mQAPSender replaces any earlier one and logs its first stream
            // record with the "-nologin" suffix; startPublish later sends a second record once the
            // login is done.
            if (role == 1) {
                if (TextUtils.isEmpty(this.mUserIdentify)) {
                    this.mUserIdentify = "Lumo-android-" + getUUID();
                }

                this.mPublishStreamID = streamId;
                this.mQAPSender = new QualityAssurancePoly();
                this.mQAPSender.setCaptureFrameRate(15);
                this.mQAPSender.changeLogType(256);
                this.mQAPSender.setCustomStreamId(this.mPublishStreamID, this.mUserIdentify);
                this.mQAPSender.setStreamURL(true, this.mOriginUrl, "123", this.mUserIdentify + "-nologin", false);
                this.mQAPSender.submitInitStreamLog();
            } else if (role == 2) {
                // Sets the fast-pull config globally before the login, so it applies to every
                // stream played afterwards.
                if (isFastPull) {
                    Log.e("ktr", "use fast pull");
                    ZegoLiveRoomApi.setConfig("prefer_play_ultra_source=1");
                }

                this.mPlayStreamId = streamId;
                if (this.mPlayStreamId != null) {
                    this.addPlayStreamReporter(streamId);
                }
            }

            this.isRoomOwner = role == 1;
            if (this.isRoomOwner && this.info == null) {
                if (this.mForwardUrl.contains("?")) {
                    this.mForwardUrl = this.mForwardUrl + "&roomid=" + roomId;
                } else {
                    this.mForwardUrl = this.mForwardUrl + "?roomid=" + roomId;
                }

                // A minimal 16x16, 1 fps, single-channel mix whose output goes to mForwardUrl. Mix
                // requests are only sent later, when outputUrl is longer than 37 characters.
                this.info = new MixStreamConfig();
                this.info.outputFps = 1;
                this.info.outputWidth = 16;
                this.info.outputHeight = 16;
                this.info.outputIsUrl = true;
                this.info.channels = 1;
                this.info.outputUrl = this.mForwardUrl;
                ZegoLog.i("Anchor login room set mix stream information!");
            }

        }
    }

    // A stream id is only accepted when its last "-" part matches the last part of the room id.
    private boolean isBadSid(String sid) {
        // A null room id rejects every stream id, so nothing can be published before a room has
        // been set.
        if (this.mRoomID == null) {
            return true;
        } else {
            // Example: room "live-42" with sid "u7-pub-42" compares "42" with "42" and is
            // accepted, while sid "u7-43" is rejected. A string with no "-" is compared as a
            // whole.
            String[] roomin = this.mRoomID.split("-");
            String[] pubInfo = sid.split("-");
            String roomid = roomin[roomin.length - 1];
            String sidid = pubInfo[pubInfo.length - 1];
            if (roomid.equals(sidid)) {
                Log.e("ktr", "push check ok rid:" + roomid + " sid:" + sidid);
                return false;
            } else {
                Log.e("ktr", "push check not ok rid:" + roomid + " sid:" + sidid);
                return true;
            }
        }
    }

    /**
     * Stores the room, stream and role, then sends at most one login at a time. Before the SDK is
     * initialised it only records these values, which onInitSDK later replays through loginRoom.
     */
    @Override
    public void doRealLogin(final String roomId, final String streamId, final int role) {
        synchronized (mLock) {
            // These fields are written before the isInitSDK check, so a call made too early still
            // leaves onInitSDK the values it needs to log in.
            this.mRole = role;
            this.mRoomID = roomId;
            if (this.mRole == 2) {
                this.mPlayStreamId = streamId;
            } else if (this.mRole == 1) {
                this.mPublishStreamID = streamId;
            }

            if (!this.isInitSDK) {
                return;
            }

            // When the session is already logged in and connected, no new login is made. An
            // audience call just plays the given stream.
            if (this.isLoginRoom && !this.mIsDisconnect) {
                ZegoLog.w("You have been login room!");
                if (role == 2) {
                    Log.e("ktr", "login direct play streamId:" + streamId);
                    if (streamId != null) {
                        this.startPlay(streamId);
                    }
                }
                return;
            }

            // Step 1 (a login in flight) and step 2 (logged in) both return here. Only the first
            // login, or one made after a failure has reset the step to 0, gets past this point.
            if(mLoginStep>0){
                return;
            }
            mLoginStep = 1;

            final long starttime = System.currentTimeMillis();

            // Must run before loginRoom, because the callback below relies on the mix config and
            // mQAPSender that it sets up for the anchor.
            this.initBeforeLogin(role, streamId, roomId);
            // The room id is passed as both the room id and the room name. The callback may run
            // later on an SDK thread.
            boolean result = this.mZegoLiveRoom.loginRoom(roomId, roomId, role, new LoginListener() {
                @Override
                public void onLoginCompletion(int errorCode, StreamInfo[] streamList) {

                    ZegoLog.e("Zego login room completed! ResultCode: " + errorCode);
                    Log.e("ktr", " login time:" + (System.currentTimeMillis() - starttime));

                    if (errorCode == 0) {
                        StreamInfo[] streams;
                        // The anchor starts publishing, then plays every stream already in the
                        // room and adds it to the mix. The mix config is resent after each
                        // addition, and each request uses the next mixSeq. info was built by
                        // initBeforeLogin for role 1.
                        if (role == 1) {
                            AudioLiveImpl.this.isLoginRoom = true;

                            AudioLiveImpl.this.startPublish(streamId);
                            streams = streamList;
                            int count = streamList.length;

                            for (int index = 0; index < count; ++index) {
                                StreamInfo stream = streams[index];
                                AudioLiveImpl.this.startPlay(stream.streamID);
                                AudioLiveImpl.this.addMixStream(stream.streamID);
                                if (AudioLiveImpl.this.info.outputUrl.length() > 37) {
                                    AudioLiveImpl.this.mZegoLiveRoom.mixStream(AudioLiveImpl.this.info, AudioLiveImpl.this.mixSeq++);
                                }
                            }

                            ZegoLog.i("Anchor login room success and start publishing stream!");
                        } else if (role == 2) {
                            AudioLiveImpl.this.isLoginRoom = true;
                            // A publish requested by startPublish before the login finished is
                            // carried out now, and the pending id is cleared so it runs only once.
                            if (AudioLiveImpl.this.pengdingPublishID != null) {
                                AudioLiveImpl.this.startPublish(AudioLiveImpl.this.pengdingPublishID);
                                AudioLiveImpl.this.pengdingPublishID = null;
                            }

                            // After a disconnect, only streams that were playing before it (those
                            // in mOldSavedStreamList) are resumed, not every stream listed in the
                            // room.
                            if (AudioLiveImpl.this.mIsDisconnect) {
                                streams = streamList;
                                int count = streamList.length;

                                for (int index = 0; index < count; ++index) {
                                    StreamInfo streaminfo = streams[index];
                                    if (AudioLiveImpl.this.mOldSavedStreamList.contains(streaminfo.streamID)) {
                                        ZegoLog.e("ktr,onLoginCompletion to play " + streaminfo.streamID);
                                        AudioLiveImpl.this.startPlay(streaminfo.streamID);
                                    }
                                }
                            }

                            ZegoLog.i("Audience login room success and start playing stream! num:" + streamList.length);
                        }

                        AudioLiveImpl.this.mIsDisconnect = false;
                        AudioLiveImpl.this.isLoginRoom = true;
                        mLoginStep = 2;
                    } else {
                        ZegoLog.e("login room failed, the error code is : " + errorCode);
                        AudioLiveImpl.this.isLoginRoom = false;
                        mLoginStep = 0;
                        if (AudioLiveImpl.this.pengdingPublishID != null) {
                            curPublishID = pengdingPublishID;
                        }

                        AudioLiveImpl.this.doReConnect();
                    }

                }
            });
            // Set whatever loginRoom returned. Once it is true, startPlay stops queuing and
            // onInitSDK no longer starts a login.
            preLoginRoom = true;
            // A synchronous failure resets the step at once; otherwise no later login could get
            // past the mLoginStep check.
            if (!result) {
                mLoginStep = 0;
            }

            ZegoLog.i("Login room  result: " + result + " roomId:" + roomId + " streamId:" + streamId);
            // The publisher, player, room and audio-prep callbacks are registered again on every
            // login attempt, after loginRoom has been called.
            this.mZegoLiveRoom.setPublisherCallback(this.mPublisherCallback);
            this.mZegoLiveRoom.setPlayerCallback(this.mPlayerCallback);
            this.mZegoLiveRoom.setRoomCallback(this.mRoomCallback);
            this.mZegoLiveRoom.setAudioPrepCallback(this.audioPrepCallback2);
            // Replays plays queued before this point. startPlay takes mLock again, which is
            // allowed because synchronized locks are reentrant.
            if (this.mPendingList != null && !this.mPendingList.isEmpty()) {
                Iterator iterator = this.mPendingList.iterator();
                while (iterator.hasNext()) {
                    this.startPlay((String) iterator.next());
                }
                this.mPendingList.clear();
            }
        }
    }

    /**
     * Configures mode, credentials, environment, audio and video settings, then starts
     * asynchronous initialisation. isInitSDK is set to true before the initSDK call, so repeated
     * calls are ignored while initialisation is pending. It is reset if the call returns false or
     * the callback reports an error.
     */
    @Override
    public void initSDK(Context context, final int appEnv) {
        if (this.isInitSDK) {
            ZegoLog.w("The zego sdk has been inited!");
        } else {
            ZegoLog.i("Initialize zego sdk CmMode:" + this.mCommunicationMode);
            // Any mode other than 1 is mapped to SDK mode 2.
            if (this.mCommunicationMode == 1) {
                ZegoLiveRoomApi.setCommunicationMode(1);
            } else {
                ZegoLiveRoomApi.setCommunicationMode(2);
            }

            // A non-empty UID replaces mPublishTitle, which startPublish passes as the stream
            // title.
            String uid = SDKToolkit.getUID();
            if (!TextUtils.isEmpty(uid)) {
                this.mPublishTitle = uid;
            }

            // The filter factory is created only once, and it picks up the mute flag as it is at
            // that moment.
            if (this.mFilterFactory == null) {
                this.mFilterFactory = new VideoFilterFactoryDemo();
                this.mFilterFactory.setZegoLiveRoom(this.mZegoLiveRoom);
                this.mFilterFactory.setAudioMute(AudioLiveImpl.this.isPublishMute);
            }

            ZegoLiveRoomApi.setVideoFilterFactory(this.mFilterFactory);
            // Only environments 1 and 2 choose credentials. Any other value leaves mAppId and
            // mAppKey as they were.
            if (appEnv == 1) {
                this.mAppId = APP_ID;
                this.mAppKey = APP_KEY;
            } else if (appEnv == 2) {
                this.mAppId = APP_ID2;
                this.mAppKey = APP_KEY2;
            }

            this.mAppEnvID = appEnv;
            Log.e("ktr", "zego isTestEnv:" + isTestEnv);
            if (AudioLiveImpl.this.isTestEnv) {
                ZegoLiveRoomApi.setTestEnv(true);
                ZegoLiveRoomApi.setEnvType(0);
            } else {
                ZegoLiveRoomApi.setEnvType(0);
                ZegoLiveRoomApi.setTestEnv(false);
            }

            if (this.effect != null) {
                this.effect.enableVAD(AudioLiveImpl.this.enableVAD);
                this.effect.setAudioParam(44100, 2);
            }

            ZegoLiveRoomApi.setUser(this.mUserIdentify, this.mUserIdentify);
            ZegoLog.i("UserID: " + this.mUserIdentify);
            if (this.mAppEnvID == 1) {
                this.mZegoAvConfig = new AvConfig(3);
                this.mZegoLiveRoom.setAvConfig(this.mZegoAvConfig);
            } else if (this.mAppEnvID == 2) {
                this.mZegoAvConfig = new AvConfig(3);
                // Custom video settings are used only when width and height are positive, the
                // bitrate is above 100 and the fps is above 9. Otherwise the defaults of 144x192,
                // 200 and 15 fps are written back to the fields that startPublish later reports.
                if (this.mVWidth > 0 && this.mVHeight > 0 && this.mVBitrate > 100 && this.mVFPS > 9) {
                    this.mZegoAvConfig.setVideoBitrate(this.mVBitrate);
                    this.mZegoAvConfig.setVideoEncodeResolution(this.mVWidth, this.mVHeight);
                    this.mZegoAvConfig.setVideoCaptureResolution(this.mVWidth, this.mVHeight);
                    this.mZegoAvConfig.setVideoFPS(this.mVFPS);
                } else {
                    this.mVFPS = 15;
                    this.mVBitrate = 200;
                    this.mVWidth = 144;
                    this.mVHeight = 192;
                    this.mZegoAvConfig.setVideoBitrate(200);
                    this.mZegoAvConfig.setVideoEncodeResolution(144, 192);
                    this.mZegoAvConfig.setVideoCaptureResolution(144, 192);
                    this.mZegoAvConfig.setVideoFPS(15);
                }

                this.mZegoLiveRoom.setAvConfig(this.mZegoAvConfig);
            }

            // Codec type 2 is forced unless mAACType is already 1 or 2; in those cases no codec is
            // set here. startPublish applies the same rule again.
            if (this.mAACType != 1 && this.mAACType != 2) {
                this.mZegoLiveRoom.setAudioCodecType(2);
            }

            // A bitrate of zero or less falls back to 131072. For example, mAACBitrate 0 gives
            // 131072, while 64000 is used as it is.
            if (this.mAACBitrate > 0) {
                this.mZegoLiveRoom.setAudioBitrate(this.mAACBitrate);
            } else {
                this.mZegoLiveRoom.setAudioBitrate(131072);
            }

            this.mZegoLiveRoom.setAudioChannelCount(2);
            this.setUseHardwareEncode(this.mUseHardwareEncode);
            this.setUseHardwareDecode(this.mUseHardwareDecode);
            this.setUseRateControl(this.mUseRateControl);
            this.mZegoLiveRoom.enableAudioProcessing(true);
            this.isInitSDK = true;
            boolean isOk = this.mZegoLiveRoom.initSDK(this.mAppId, this.mAppKey, new InitSdkListener() {
                // On success, enables communication mode if it was chosen, then logs in with the
                // values stored by doRealLogin if no login has been sent yet, and finally starts
                // the queued plays.
                public void onInitSDK(int errorCode) {
                    if (errorCode == 0 && AudioLiveImpl.this.mZegoLiveRoom != null) {
                        if (AudioLiveImpl.this.mCommunicationMode == 1) {
                            AudioLiveImpl.this.mZegoLiveRoom.enableCommunication(true);
                        }

                        if (!AudioLiveImpl.this.preLoginRoom && !"".equals(AudioLiveImpl.this.mRoomID)) {
                            // Role 2 logs in with the play stream id, and any other role with the
                            // publish stream id. In long-time-room mode loginRoom ignores this
                            // call.
                            AudioLiveImpl.this.loginRoom(AudioLiveImpl.this.mRoomID, AudioLiveImpl.this.mRole == 2 ? AudioLiveImpl.this.mPlayStreamId : AudioLiveImpl.this.mPublishStreamID, AudioLiveImpl.this.mRole);
                            Log.e("ktr", "onInitSDK=>loginRoom");
                        }

                        if (AudioLiveImpl.this.mPendingList != null && !AudioLiveImpl.this.mPendingList.isEmpty()) {
                            Iterator iterator = AudioLiveImpl.this.mPendingList.iterator();

                            while (iterator.hasNext()) {
                                String streamId = (String) iterator.next();
                                AudioLiveImpl.this.startPlay(streamId);
                                Log.e("ktr", "onInitSDK=>startPlay");
                            }

                            AudioLiveImpl.this.mPendingList.clear();
                        }

                    } else {
                        ZegoLog.e("Zego SDK init failed!");
                        AudioLiveImpl.this.isInitSDK = false;
                    }
                }
            });


            if (!isOk) {
                this.isInitSDK = false;
            }

        }
    }

    @Override
    public void loginRoom(String roomId, String streamId, int role) {
        if (!mIsLongTimeRoom) {
            this.doRealLogin(roomId, streamId, role);
        }
    }

    /**
     * Sets mIsLongTimeRoom, which nothing here clears, so all later logins must come through this
     * method.
     */
    public void loginToLongTimeRoom(String roomid, String publishStreamID, int role) {
        mIsLongTimeRoom = true;
        Log.e("ktr", "loginToLongTimeRoom roomId:" + roomid);

        doRealLogin(roomid, publishStreamID, role);
    }

    /**
     * Plays only after the SDK is initialised and a login has been sent; otherwise the id is added
     * to mPendingList. Empty ids are also queued in that case and are rejected when they are
     * replayed.
     */
    public void startPlay(String playStreamId) {
        synchronized (mLock) {
            if (this.isInitSDK && this.preLoginRoom) {
                if (TextUtils.isEmpty(playStreamId)) {
                    ZegoLog.e("The streamId is null or empty!");
                    return;
                }

                this.addPlayStreamReporter(playStreamId);
                // The saved list drives the resume after a reconnect, the replay in stopPublish
                // and stopLinkPlay. Each id is added to it only once.
                if (mOldSavedStreamList.contains(playStreamId) == false) {
                    mOldSavedStreamList.add(playStreamId);
                    ZegoLog.e("ktr,add " + playStreamId + " to mOldSavedStreamList");
                }

                // The id must contain at least one "-". Its second dash-separated part is the key
                // into mPlayViews: "room-u12-a" looks up "u12", and a missing view is passed as
                // null.
                String uid = playStreamId.split("-")[1];

                Surface playView = this.mPlayViews.get(uid);
                if (this.mZegoLiveRoom != null) {
                    // Stopping first means a repeated call restarts the stream instead of starting
                    // a second player for the same id.
                    this.mZegoLiveRoom.stopPlayingStream(playStreamId);
                    this.mZegoLiveRoom.startPlayingStream(playStreamId, playView);
                    time11.put(playStreamId, System.currentTimeMillis());
                }

                if (this.mPlayMap != null) {
                    this.mPlayMap.put(playStreamId, true);
                }

                ZegoLog.i("Start playing stream: " + playStreamId);
            } else {
                if (this.mPendingList != null) {
                    this.mPendingList.add(playStreamId);
                }

                ZegoLog.e("add " + playStreamId + " to mPendingList");
            }

        }
    }

    /**
     * Rejects empty ids and ids whose suffix does not match the room, and ignores the call while a
     * publish is already active. Before the login finishes, the id is kept in pengdingPublishID
     * for onLoginCompletion to publish.
     */
    public void startPublish(String streamId) {
        ZegoLog.e("ktr,startPublish:" + streamId);
        if (!TextUtils.isEmpty(streamId) && !isBadSid(streamId)) {
            if (!this.mIsPublishing) {
                if (!this.isLoginRoom) {
                    this.pengdingPublishID = streamId;
                    ZegoLog.e("pub set pengdingPublishID:" + this.pengdingPublishID);
                } else {
                    QualityAssurancePoly sender;
                    // An audience member reuses mQAPSender or creates one, filled with the current
                    // video settings, and logs with "-login-ad". The anchor reuses the sender made
                    // in initBeforeLogin and logs with "-login-ac".
                    if (!this.isRoomOwner) {
                        if (this.mQAPSender == null) {
                            this.mQAPSender = new QualityAssurancePoly();
                        }

                        this.mQAPSender.setVideoBitrate(this.mVBitrate);
                        this.mQAPSender.setVideoFrameRate(this.mVFPS);
                        this.mQAPSender.setCaptureFrameRate(this.mVFPS);
                        this.mQAPSender.changeLogType(256);
                        this.mQAPSender.setCustomStreamId(streamId, this.mUserIdentify);
                        this.mQAPSender.setStreamURL(true, this.mOriginUrl, "123", this.mUserIdentify + "-login-ad", false);
                        this.mQAPSender.submitInitStreamLog();
                    } else {
                        sender = this.mQAPSender;
                        if (sender != null) {
                            sender.setStreamURL(true, this.mOriginUrl, "123", this.mUserIdentify + "-login-ac", false);
                            this.mQAPSender.submitInitStreamLog();
                        }
                    }

                    this.mPublishFlag = 2;

                    if (this.mZegoLiveRoom != null) {
                        if (this.mAACType != 1 && this.mAACType != 2) {
                            this.mZegoLiveRoom.setAudioCodecType(2);
                        }

                        if (this.mAACBitrate > 0) {
                            this.mZegoLiveRoom.setAudioBitrate(this.mAACBitrate);
                        } else {
                            this.mZegoLiveRoom.setAudioBitrate(131072);
                        }

                        // The microphone is always enabled. The camera is turned off only when no
                        // preview view has been set.
                        this.mZegoLiveRoom.setPublishProperty(3, true);
                        this.mZegoLiveRoom.enableMic(true);
                        if (this.mPubView == null) {
                            this.mZegoLiveRoom.enableCamera(false);
                        }

                        // curPublishID is set before startPublishing, and mIsPublishing is set
                        // after it. A second call made between the two can get past the guard.
                        AudioLiveImpl.this.curPublishID = streamId;
                        this.mZegoLiveRoom.startPublishing(streamId, this.mPublishTitle, this.mPublishFlag);
                        this.mIsPublishing = true;
                        ZegoLog.i("start publish stream: " + streamId);
                    } else {
                        ZegoLog.e("start publish failed! The instance has been release maybe!");
                    }

                }
            } else {
                ZegoLog.e("The publish streamID is empty! or isBadSid");
            }
        } else {
            ZegoLog.e("The publish streamID is empty! or isBadSid");
        }

    }

    /**
     * Stops the saved streams through stopPlay and empties mOldSavedStreamList, so a later
     * reconnect or stopPublish replay resumes none of them.
     */
    public void stopLinkPlay() {
        if (this.mOldSavedStreamList != null && !this.mOldSavedStreamList.isEmpty()) {
            Iterator iterator = this.mOldSavedStreamList.iterator();

            while (iterator.hasNext()) {
                String streamId = (String) iterator.next();
                this.stopPlay(streamId);
            }

            this.mOldSavedStreamList.clear();
        }

        // Cleared even when the saved list was already empty.
        this.time11.clear();
    }

    /**
     * Removes the stream from the saved list so it is not resumed after a reconnect, stops it in
     * the SDK, sets it to false in mPlayMap, and removes and releases its quality reporter.
     */
    public void stopPlay(final String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            ZegoLog.i("Stop playing stream: " + streamId);
            if (this.mOldSavedStreamList.contains(streamId)) {
                this.mOldSavedStreamList.remove(streamId);
            }

            if (this.mZegoLiveRoom != null) {
                this.mZegoLiveRoom.stopPlayingStream(streamId);
            }

            if (this.mPlayMap != null) {
                this.mPlayMap.put(streamId, false);
            }

            ReportHolder holder;
            if (this.mQAPRecivers != null && this.mQAPRecivers.size() > 0) {
                holder = (ReportHolder) this.mQAPRecivers.remove(streamId);
                if (holder != null) {
                    holder.getReporter()._release();
                }
            }

            // Only ids containing "mlinkm" post event 110 to that stream's player listener, and
            // they do so on the main handler.
            if (streamId.contains("mlinkm")) {
                this.mMainHandler.post(new Runnable() {
                    public void run() {
                        synchronized (mEventLock) {
                            if (mPlayerEventListener != null) {
                                VideoEvent.EventListener listener = mPlayerEventListener.get(streamId);
                                if (listener != null) {
                                    listener.onVideoEvent(110);
                                }
                            }
                        }
                    }
                });
            }

            // These flags are shared by all streams, so stopping any one stream clears the open
            // state and the saved volume. onPlayStateUpdate puts the volume back only when
            // volBeforeOpen is not -1.
            isStreamOpen = false;
            volBeforeOpen = -1;
        } else {
            ZegoLog.e("Error stop play the stream id may null or empty!");
        }

    }

    public void stopPublish() {
        // The mute flag is cleared even when nothing is being published.
        this.isPublishMute = false;
        if (this.mIsPublishing) {
            ZegoLog.i("Stop publish stream!");
            this.mZegoLiveRoom.stopPublishing();
            curPublishID = null;
            if (this.mPubView != null) {
                ZegoLog.i("Stop preview!!!!");
                this.mZegoLiveRoom.stopPreview();
                this.mZegoLiveRoom.setPreviewView((Object) null);
            }

            this.mIsPublishing = false;

            // The sender is released and set to null, so the next publish by an audience member
            // creates a new one.
            if (this.mQAPSender != null) {
                this.mQAPSender._release();
                this.mQAPSender = null;
            }

            if (this.mEventList != null && !this.mEventList.isEmpty()) {
                this.mMainHandler.post(new Runnable() {
                    public void run() {
                        ZegoLog.i("Stop publish stream, handle event to up layer!");
                        synchronized (mEventLock) {
                            if (mEventList != null) {
                                Iterator iterator = mEventList.iterator();

                                while (iterator.hasNext()) {
                                    VideoEvent.EventListener listener = (VideoEvent.EventListener) iterator.next();
                                    if (listener != null) {
                                        listener.onVideoEvent(19);
                                    }
                                }
                            }

                        }
                    }
                });
            }
        }

        ZegoLog.i("needReplayAfterPub:" + needReplayAfterPub);
        // A one-time flag. Under mLock, each saved stream is stopped and started again with its
        // current view, then the flag is cleared.
        if (needReplayAfterPub) {
            synchronized (mLock) {
                for (int i = 0; i < mOldSavedStreamList.size(); i++) {
                    String stream = mOldSavedStreamList.get(i);
                    String uid = stream.split("-")[1];
                    Surface playView = mPlayViews.get(uid);
                    if (mZegoLiveRoom != null) {
                        mZegoLiveRoom.stopPlayingStream(stream);
                        mZegoLiveRoom.startPlayingStream(stream, playView);
                    }
                }
            }

            needReplayAfterPub = false;
        }

        // The anchor's session ends with a logout once the publish has stopped.
        if (this.mRole == 1) {
            this.logoutRoom();
        }

    }

    // Replaces the captured audio with silence while publishing is muted, otherwise runs the audio effect on it.
    public AudioPrepListener audioPrepCallback2 = new AudioPrepListener() {
        public AudioFrame onAudioPrep(AudioFrame frame) {
            // Only the metadata fields are copied into the new frame; its buffer is chosen below.
            AudioFrame lastFrame = new AudioFrame();
            lastFrame.frameType = frame.frameType;
            lastFrame.samples = frame.samples;
            lastFrame.bytesPerSample = frame.bytesPerSample;
            lastFrame.channels = frame.channels;
            lastFrame.sampleRate = frame.sampleRate;
            lastFrame.timeStamp = frame.timeStamp;
            lastFrame.configLen = frame.configLen;
            lastFrame.bufLen = frame.bufLen;
            byte[] silence;
            if (AudioLiveImpl.this.isPublishMute) {
                // duplicate() shares its content with frame.buffer, so the zeros of length bufLen
                // overwrite the captured data itself. Only the position and limit belong to the
                // duplicate.
                silence = new byte[frame.bufLen];
                ByteBuffer silentBuffer = frame.buffer.duplicate();
                silentBuffer.put(silence);
                lastFrame.buffer = silentBuffer;
            } else {
                // The effect works on the original buffer in place, and that same buffer is
                // returned.
                if (AudioLiveImpl.this.effect != null) {
                    AudioLiveImpl.this.effect.process(frame.buffer);
                }
                lastFrame.buffer = frame.buffer;
            }
            return lastFrame;
        }
    };

    public PublishListener mPublisherCallback = new PublishListener() {

        // Counts quality updates so that only every second one sends a report: of updates 1 to 4,
        // only 2 and 4 send one.
        private int mHeartCounter = 0;

        public void onCaptureVideoSizeChangedTo(int width, int height) {

        }

        public void onPublishQualityUpdate(String streamID, PublishQuality quality) {
            int vadRet = 0;
            if (AudioLiveImpl.this.enableVAD && AudioLiveImpl.this.effect != null) {
                vadRet = AudioLiveImpl.this.effect.getVADResult();
            }

            // The JSON is built by string concatenation, and every value is written as a quoted
            // string.
            String zegoReprotMessage = "{\"ABR\":\"" + quality.audioBitrate + "\",\"VBR\":\"" + quality.videoBitrate + "\",\"FPS\":\"" + quality.fps + "\",\"QA\":\"" + quality.quality + "\",\"RTT\":\"" + quality.rtt + "\",\"PLR\":\"" + quality.pktLostRate + "\",\"VAD\":\"" + vadRet + "\"}";
            Log.e("ktr", "vadRet=" + vadRet);
            ZegoLog.i("onPublishQualityUpdate streamID: " + streamID + " ABR:" + quality.audioBitrate);

            AudioLiveImpl.this.curPublishRtt = quality.rtt;
            AudioLiveImpl.this.mCurFPS = (int) quality.fps;
            if (++mHeartCounter % 2 == 0) {
                if (AudioLiveImpl.this.mQAPSender != null) {
                    AudioLiveImpl.this.mQAPSender.setCaptureFrameRate((int) quality.fps);
                    AudioLiveImpl.this.mQAPSender.setCustomJsonString(zegoReprotMessage);
                    // The audio bitrate is divided by 8 and truncated, so 131.0 becomes 16.
                    AudioLiveImpl.this.mQAPSender.setSendBytesPerSecond((int) (quality.audioBitrate / 8.0));
                    ZegoLog.i("Zego publish data report success!");
                }
                if (AudioLiveImpl.this.mEventList != null && !AudioLiveImpl.this.mEventList.isEmpty()) {
                    AudioLiveImpl.this.mMainHandler.post(new Runnable() {
                        public void run() {
                            synchronized (mEventLock) {
                                if (mEventList != null) {
                                    Iterator iterator = mEventList.iterator();

                                    while (iterator.hasNext()) {
                                        VideoEvent.EventListener listener = (VideoEvent.EventListener) iterator.next();
                                        if (listener != null) {
                                            listener.onVideoEvent(4096);
                                        }
                                    }
                                }

                            }
                        }
                    });
                }
            }

        }

        public void onCaptureAudioFirstFrame() {
        }

        public void onCaptureVideoFirstFrame() {
        }

        public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
            Log.e("ktr", "streamID:" + streamID + " pub stateCode:" + stateCode);
            // Network and DNS errors clear mIsPublishing and call startPublish at once, which lets
            // it get past its guard and publish the same id again.
            if (!ZegoError.isMediaServerNetWorkError(stateCode) && !ZegoError.isDNSResolveError(stateCode)) {
                if (stateCode == 0) {
                    ZegoLog.i("onPublishStateUpdate ok! stateCode: " + stateCode + " streamID: " + streamID);
                    // When the anchor's publish succeeds, its own stream is added to the mix and
                    // the config is resent.
                    if (AudioLiveImpl.this.isRoomOwner) {
                        AudioLiveImpl.this.addMixStream(streamID);
                        if (AudioLiveImpl.this.info.outputUrl.length() > 37) {
                            AudioLiveImpl.this.mZegoLiveRoom.mixStream(AudioLiveImpl.this.info, AudioLiveImpl.this.mixSeq++);
                        }
                    }
                } else {
                    AudioLiveImpl.this.mIsPublishing = false;
                    // State 9 also clears isLoginRoom, so a later startPublish stores the id as
                    // pending instead of publishing.
                    if (stateCode == 9) {
                        AudioLiveImpl.this.isLoginRoom = false;
                    }

                    if (AudioLiveImpl.this.mPublisherEventListener != null) {
                        AudioLiveImpl.this.mMainHandler.post(new Runnable() {
                            public void run() {
                                if (AudioLiveImpl.this.mPublisherEventListener != null) {
                                    AudioLiveImpl.this.mPublisherEventListener.onVideoEvent(9);
                                }

                            }
                        });
                    }
                }
            } else {
                ZegoLog.e("1 Media server connect failed or DNS error! Do republish! streamId : " + streamID);
                AudioLiveImpl.this.mIsPublishing = false;
                AudioLiveImpl.this.startPublish(streamID);
            }

        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
            ZegoLog.i("Someone is requesting join live!");
        }

        @Override
        public void onMixStreamConfigUpdate(int errorCode, String streamID, HashMap<String, Object> map) {
            ZegoLog.i("onMixStreamConfigUpdate errorCode: " + errorCode + " streamID: " + streamID);
            // Any non-zero result resends the current mix config with the next mixSeq, so each
            // failed update leads to another request.
            if (errorCode != 0) {
                ZegoLog.i("onMixStream fail re mix mZegoLiveRoom:" + mZegoLiveRoom);
                if (AudioLiveImpl.this.mZegoLiveRoom != null && AudioLiveImpl.this.info.outputUrl.length() > 37) {
                    AudioLiveImpl.this.mZegoLiveRoom.mixStream(AudioLiveImpl.this.info, AudioLiveImpl.this.mixSeq++);
                }
            }
        }

        @Override
        public AuxData onAuxCallback(int i) {
            return null;
        }
    };

    public ConnectionListener mRoomCallback = new ConnectionListener() {
        @Override
        public void onDisconnect(int errorCode, String roomId) {
            ZegoLog.e("The connection has interrupted! errorCode: " + errorCode + " roomId: " + roomId);
            isLoginRoom = false;
            mIsPublishing = false;
            doReConnect();

            if (mEventList != null && !mEventList.isEmpty()) {
                mMainHandler.post(new Runnable() {
                    public void run() {
                        synchronized (mEventLock) {
                            if (mEventList != null) {
                                Iterator iterator = mEventList.iterator();
                                while (iterator.hasNext()) {
                                    VideoEvent.EventListener listener = (VideoEvent.EventListener) iterator.next();
                                    if (listener != null) {
                                        listener.onVideoEvent(3);
                                    }
                                }
                            }

                        }
                    }
                });
            }
        }

        @Override
        public void onKickOut(int reason, String roomId) {
            ZegoLog.e("onKickOut Reason: " + reason + "  RoomID: " + roomId);
        }

        @Override
        public void onReconnect(int errorCode, String streamId) {
            ZegoLog.i("onReconnect invoked errorCode: " + errorCode + " " + streamId);
        }

        @Override
        public void onTempBroken(int errorCode, String streamId) {
            ZegoLog.e("onTempBroken errorCode: " + errorCode + " " + streamId);
        }

        @Override
        public void onStreamExtraInfoUpdated(StreamInfo[] streams, String roomID) {
            ZegoLog.i("onStreamExtraInfoUpdated");
        }

        @Override
        public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
            ZegoLog.i("onRecvCustomCommand");
        }

        @Override
        public void onStreamUpdated(int streamUpdated, StreamInfo[] pStreamList, String roomID) {
            ZegoLog.e("onStreamUpdated!  type: " + streamUpdated);
            // While isMeetStream is set, room stream changes are only logged.
            if (AudioLiveImpl.this.isMeetStream) {
                ZegoLog.e("onStreamUpdated!  play flowing Stream");
            } else if (pStreamList != null && pStreamList.length > 0) {
                // Only type 2001 (added) and type 2002 (deleted) are handled, and only for a
                // non-empty list; any other type is ignored.
                switch (streamUpdated) {
                    case 2001:
                        AudioLiveImpl.this.handleStreamAdded(pStreamList, roomID);
                        break;
                    case 2002:
                        AudioLiveImpl.this.handleStreamDeleted(pStreamList, roomID);
                }

            }
        }
    };

    public PlayEventListener mPlayerCallback = new PlayEventListener() {
        public void onPlayQualityUpdate(String streamId, PlayQuality quality) {
            String fps = "Abitrate: " + quality.audioBitrate + "Vbiterate: " + quality.videoBitrate + "FPS: " + quality.fps + " RTT: " + quality.rtt + " quality: " + quality.quality + " pktLostRate: " + quality.pktLostRate;

            // Runs on the callback thread under mEventLock and is not posted to the main handler.
            // A quality value above 3 sends event 110 to the stream's listener.
            synchronized (mEventLock) {
                if (AudioLiveImpl.this.mPlayerEventListener != null) {
                    VideoEvent.EventListener listener = (VideoEvent.EventListener) AudioLiveImpl.this.mPlayerEventListener.get(streamId);
                    if (listener != null) {
                        if(quality.quality > 3){
                            listener.onVideoEvent(110);
                        }
                    }
                }
            }

            if (AudioLiveImpl.this.mQAPRecivers != null) {
                ReportHolder holder = (ReportHolder) AudioLiveImpl.this.mQAPRecivers.get(streamId);
                if (holder != null) {
                    holder.getReporter().setStreamBitrate((int) (quality.audioBitrate / 8.0), 0);
                    // The holder flag means each change is reported only once. For qualities 1, 3,
                    // 4, 2 in turn: 3 calls setInteruption, 4 does nothing, and 2 calls
                    // setContinue.
                    if (quality.quality > 2 && !holder.isQuality()) {
                        holder.getReporter().setInteruption();
                        holder.setQuality(true);
                    } else if (quality.quality <= 2 && holder.isQuality()) {
                        holder.getReporter().setContinue();
                        holder.setQuality(false);
                    }
                }

                ZegoLog.i("Zego play data report success! streamID:" + streamId + " abr:" + quality.audioBitrate);
            }

        }

        public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
            ZegoLog.i("onRecvEndJoinLiveCommand");
        }

        public void onVideoSizeChangedTo(String streamID, int width, int height) {
            ZegoLog.i("onVideoSizeChangedTo");
        }

        public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
            ZegoLog.i("onInviteJoinLiveRequest");
        }

        public void onPlayStateUpdate(final int stateCode, final String streamId) {
            Long oldTime = time11.get(streamId);
            ZegoLog.e("ktr,onPlayStateUpdate:stateCode:" + stateCode + " streamId:" + streamId + " play time:" + (oldTime != null ? String.valueOf(System.currentTimeMillis() - oldTime) : "null"));
            if (stateCode != 0) {
                // A not-logged-in error clears isLoginRoom before the retry is scheduled.
                if (ZegoError.isNotLoginError(stateCode)) {
                    isLoginRoom = false;
                }
                ZegoLog.e("Media server connect failed! Do replay! streamId: " + streamId);
                // The no-argument Handler uses the looper of the callback thread, and throws if
                // that thread has none. Each failed attempt schedules another startPlay 3000 ms
                // later, and while login conditions are unmet that call only queues the id.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mZegoLiveRoom != null) {
                            ZegoLog.e("real replay streamId: " + streamId);
                            AudioLiveImpl.this.startPlay(streamId);
                        }
                    }
                }, 3000);


                mMainHandler.post(new Runnable() {
                    public void run() {
                        synchronized (mEventLock) {
                            if (mPlayerEventListener != null) {
                                VideoEvent.EventListener listener = mPlayerEventListener.get(streamId);
                                if (listener != null) {
                                    listener.onVideoEvent(110);
                                }
                            }
                        }
                    }
                });
            } else {
                // A successful play marks the stream as open and reapplies the volume that was
                // saved while it was closed.
                isStreamOpen = true;

                if (volBeforeOpen != -1) {
                    setVolume(streamId, volBeforeOpen);
                    ZegoLog.e("ktr,setVolBeforeOpen,streamID:" + streamId + ",volBeforeOpen=" + volBeforeOpen);
                }

                if (mEventList != null && !mEventList.isEmpty()) {
                    mMainHandler.post(new Runnable() {
                        public void run() {
                            synchronized (mEventLock) {
                                if (mPlayerEventListener != null) {
                                    VideoEvent.EventListener listener = mPlayerEventListener.get(streamId);
                                    if (listener != null) {
                                        ZegoLog.e("ktr,streamID:" + streamId + " PLAYER_AUDIO_LINK_OPEN");
                                        listener.onVideoEvent(604);
                                    }
                                }

                            }
                        }
                    });
                }
            }
        }
    };
}
