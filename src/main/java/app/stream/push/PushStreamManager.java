/*
 * Wraps one VideoManager to preview the camera and push a live stream for one slot. The
 * constructor builds the engine and registers this object for its events. attachSurface binds a
 * view, and startPush starts sending along with a 10-second WifiQualityCheckAction interval.
 * stopPush or release tears all of it down, after which the engine field is null and every call
 * becomes a no-op. onVideoEvent turns engine event codes into heartbeats and StreamEventListener
 * callbacks, with slot 0 sending the live-room heartbeat and any other slot a link-mic heartbeat.
 */
package app.stream.push;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.VideoManager;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.obronix.common.baselibcomponent.util.LiveCommonStorage;
import app.serviceinfo.AppContextHolder;
import com.obronix.common.streamcomponent.api.entity.HeartBeatListener;
import com.obronix.common.streamcomponent.api.entity.StreamEventListener;
import com.obronix.common.streamcomponent.api.heart.HeartBeatDataSource;
import com.obronix.common.streamcomponent.api.heart.HeartBeatRepository;
import com.obronix.common.livedata.linkmicr.LinkMicrNetManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class PushStreamManager implements VideoEvent.EventListener {
	public static final String ENCODED_VALUE =
			"qem0Cz+ReAgTanNdZ+4WDAwyVScHEsp2yH1x9WSS8owQtGAJN/nEesSIUQPjSjhR"
					+ "alQMzMKxZSu19KW6S+RBP4kPG7vj1pYnjMYJj2SDUv8DIYERyR47u0ZjsyGZGVwLgqQs8AMP"
					+ "KDwHYyW0IzlZacXF2WS8tgpYmrpgPtNTZoFo1Vo1uUjbAR0kzH1/JOiX/TCTnRSjpD9gDRnH"
					+ "EHPiIT4+UAVC24sK7kr4iKCYhx8jUWeDyN5j69wTv794QjhapZIkva7Q3LOXtLsHeuFwNk2a"
					+ "d+w1JXQLDrhsTMrav2itLeyUSMtfMh/kXNFO2k1NEMQ9ab9FIN8xk5Dw9mIXJu+By0nC0eWK"
					+ "QMlYps+my8/tT+GuQta3DEoQl4EPRYD+RL2LGQj8mSDwqPXFW7Fr+Klocbk/CbaxAVdJDWqK"
					+ "BiAr7fBz4tMFq1S/85QEtMkYSL3E2Og7i/qO+rXy9RMX74NusSjJiwptvXRTXytEaw==";

	/**
	 * Filled in by attachSurface from the engine's support check for the application context.
	 */
	public boolean beautySupported;

	public static final String TAG = "b";

	public Context context;

	public VideoManager videoManager;

	public String pushStreamUrl;

	public Surface surface;

	public StreamEventListener eventListener;

	public HeartBeatListener heartBeatListener;

	/**
	 * Interval from startHeartBeat, cancelled in release and before each restart.
	 */
	public Subscription timerSubscription;

	/**
	 * Set by startPush and cleared by stopPush; isPushing() also consults the engine's own sending
	 * state.
	 */
	public boolean isPushing;

    /**
     * Zero selects the live-room heartbeat in onVideoEvent, and any other value is sent along with
     * the link-mic heartbeat.
     */
    public int slot;

	public PushStreamManager(Context context, int slot) {
		this.context = context;
        this.slot=slot;
		initVideoManager();
	}

	/**
	 * Static accessors let WifiQualityCheckAction read the engine and listener on each tick; after
	 * release the engine is null.
	 */
	public static VideoManager getVideoManager(PushStreamManager manager) {
		return manager.videoManager;
	}

	public static StreamEventListener getEventListener(PushStreamManager manager) {
		return manager.eventListener;
	}

    private void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    private void initVideoManager() {
		Log.i(TAG, "new VideoManager before");
		videoManager = new VideoManager(AppContextHolder.getAppContext());
		Log.i(TAG, "new VideoManager after");
		videoManager.setEventListener(this);
		// The front camera is chosen only when at least two cameras exist, otherwise the engine
		// keeps its default facing.
		if (Camera.getNumberOfCameras() >= 2) {
			videoManager.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
		}
	}

    // checks the network quality every 10 seconds while pushing
    private void startHeartBeat() {
        // Cancelling first keeps a single interval alive when startPush succeeds more than once.
        cancelTimer();
        timerSubscription = Observable.interval(10L, TimeUnit.SECONDS).subscribe(
                new WifiQualityCheckAction(this));
    }

	public void stopPreview() {
		if (videoManager == null) {
			return;
		}
		// Any active push is stopped before the preview, so stopPreview also ends a stream in
		// progress.
		if (videoManager.isSending()) {
			videoManager.stopSend();
		}
		videoManager.stopPreview();
	}

	public void release() {
		cancelTimer();
		this.surface = null;
		// Teardown runs from sending down to the view. Afterwards videoManager is null, so
		// startPush, startPreview and every setter return without effect until a new
		// PushStreamManager is built.
		if (videoManager != null) {
			if (videoManager.isSending()) {
				videoManager.stopSend();
			}
			videoManager.stopPreview();
			videoManager.release();
			videoManager.finalRelease();
			videoManager.destroySurfaceView();
			videoManager = null;
		}
	}

	public void startPreview() {
		if (videoManager != null) {
			videoManager.startPreview(null);
		}
	}

    public void stopPush() {
        // After this the instance cannot push again, because release drops the engine.
        isPushing = false;
        release();
    }

	public boolean isPushing() {
		// True when startPush has set the flag, even before the engine reports sending, or when
		// the engine itself reports sending.
		return isPushing || (videoManager != null && videoManager.isSending());
	}

	@Override
	public void onVideoEvent(int evetType) {
		Log.i("onVideoEvent", "eventCode = " + evetType);

		// Codes other than the five handled below are only logged above.
		switch (evetType) {
			case 4096: {//push stream heartbeat
				// The live id is read from shared storage on every heartbeat event.
				String liveId = LiveCommonStorage.getLiveId();
                if (slot == 0) {
                    // A new repository is built for each heartbeat, and the result goes to
                    // heartBeatListener, which stays null until setHeartBeatListener is called.
                    HeartBeatRepository repository = new HeartBeatRepository(new HeartBeatDataSource());
                    repository.heartBeat(liveId, heartBeatListener);
                } else {
                    // Success is ignored and a failure is only logged with the slot, so a failed
                    // link-mic heartbeat does not stop the push.
                    LinkMicrNetManager.sendLinkMicrHeartbeat(liveId,slot)
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.e(TAG, "link mic heartbeat failed, slot = " + slot, throwable);
                                }
                            });
                }
				Log.i(TAG, "发送推流心跳，liveId = " + liveId + ", slot = " + slot);
				return;
			}
			// Events 602, 5 and 6 are forwarded as first frame, buffering and continue, and they
			// are dropped when no listener is set.
			case 602: {
				if(eventListener != null) {
					eventListener.onFirstVideoFrame();
				}
				return;
			}
			case 5:{
				if(eventListener != null) {
					eventListener.onStreamBuffering();
				}
				return;
			}
			case 6:{
				if(eventListener != null) {
					eventListener.onStreamContinue();
				}
				return;
			}
			// Event 14 shows a camera-open failure toast and then stops and releases everything.
			case 14:{
                Toast.makeText(context, "相机打开失败！", Toast.LENGTH_SHORT).show();
				stopPush();
				return;
			}
		}
	}

	public static String getTag() {
		return TAG;
	}

	public int[] getPreviewSize() {
		// Returns null after release, otherwise the engine's preview size array.
		if (videoManager == null) {
			return null;
		}
		return videoManager.getPreviewWH(1);
	}

	public void attachSurface(Surface surface, int width, int height) {
		try {
			// The surface is stored before the null checks, so it is kept even when the engine is
			// already gone.
			this.surface = surface;

			if (videoManager == null || this.surface == null) {
				return;
			}
			// If either dimension is zero, both become zero; for example, 720 by 0 is passed to
			// initView as 0 by 0.
			if (width == 0 || height == 0) {
				width = 0;
				height = 0;
			}

			beautySupported = VideoManager.isSupportSTBeautyForLiving(AppContextHolder.getAppContext());
			videoManager.resetSenseTime();
			videoManager.initView(this.surface, width, height);
			videoManager.setFrontMirror(true);

			// Mode 1 is the same beauty mode that enableBeauty applies.
			setBeautyMode(1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBeautyMode(int mode) {
		if (videoManager == null) { return; }
		videoManager.setBeautyMode(mode);
	}

	public void setFaceReshape(int key, float value) {
		if (videoManager == null) { return; }
		videoManager.setParamFaceReshape(key, value);
	}

	public void startPush(String pushStreamUrl, String userId, boolean isMixStream) {
		// A null or empty URL returns at once and keeps the previous pushStreamUrl.
		if (!TextUtils.isEmpty(pushStreamUrl)) {
			this.pushStreamUrl = pushStreamUrl;
		} else {
			return;
		}
		// Nothing starts if the engine is already sending or has been released; that case is only
		// logged.
		if (videoManager != null && !videoManager.isSending()) {
			isPushing = true;
			if (!TextUtils.isEmpty(userId)) {
				SDKToolkit.setUID(userId);
			}
			videoManager.startSend(this.pushStreamUrl, isMixStream);
			Log.i(TAG, "[startPushStream] mVideoManager.startSend，mPushStreamUrl = " + this.pushStreamUrl);
            // The quality interval starts only on this successful path.
            startHeartBeat();
		} else {
			Log.e(TAG, "[startPushStream] mPushStreamUrl not startsWith krns://，mPushStreamUrl = " + this.pushStreamUrl);
		}
	}

	public void setScreenSize(int width, int height) {
		if (videoManager != null) {
			videoManager.setNewScWH(width, height);
		}
	}

	public void enableBeauty(boolean enable) {
        if (videoManager == null) { return; }
        // Enabling applies four fixed strengths to beauty types 1 to 4, and disabling zeroes the
        // same four. Both paths then set mode 1 before toggling beauty.
        if (enable) {
            videoManager.setParamBeauty(2, 0.46f);
            videoManager.setParamBeauty(1, 0.5f);
            videoManager.setParamBeauty(3, 0.16f);
            videoManager.setParamBeauty(4, 0.52f);
        } else {
            videoManager.setParamBeauty(2, 0);
            videoManager.setParamBeauty(1, 0);
            videoManager.setParamBeauty(3, 0);
            videoManager.setParamBeauty(4, 0);
        }
		videoManager.setBeautyMode(1);
		videoManager.enableBeauty(enable);
	}

    public void switchCamera() {
        if (videoManager == null) { return; }
        videoManager.switchCameraFacing();
    }

	public boolean isSupported(int mode) {
		return videoManager != null && videoManager.isSupport(mode);
	}

	public void setBeautyParam(int beautyType, float parm) {
		if (videoManager == null) { return; }
		videoManager.setParamBeauty(beautyType, parm);
	}

    public void setUrlParameter(String timestamp_ms) {
        if (videoManager == null) { return; }
        videoManager.setUrlParameterBeforeStartPreview(timestamp_ms);
    }

	public void setEventListener(StreamEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public void setHeartBeatListener(HeartBeatListener heartBeatListener) {
		this.heartBeatListener = heartBeatListener;
	}
}
