/*
 * Hosts the camera preview for a push stream inside a rounded container and drives a
 * PushStreamManager from the state of its TextureView surface. Construction inflates the layout,
 * finds the TextureView, installs a surface listener and creates the manager with the slot and
 * URL. When the texture becomes available, the listener wraps it in a Surface, sizes the container
 * to the preview aspect, attaches the Surface to the manager and pushes true into isSurfaceReady.
 * startPreview and startPushStream wait on that subject for true before calling the manager.
 * Window visibility changes pause and resume the stream and report the change through RoomService,
 * and detaching from the window stops the push and releases the Surface.
 */
package com.obronix.common.streamcomponent.api.view.stream;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.roomcomponent.api.RoomService;
import com.obronix.common.streamcomponent.R;
import com.obronix.common.streamcomponent.api.entity.HeartBeatListener;
import com.obronix.common.streamcomponent.api.entity.StreamEventListener;
import com.obronix.common.streamcomponent.stream.pushstream.RoomSurfaceControlLayout;

import service.registry.ServiceRegistry;
import app.stream.push.PushStreamManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * 主播推流视图
 */
public class PushStreamFrameView extends FrameLayout {

    public static final String TAG = PushStreamFrameView.class.getSimpleName();

    public Context mContext;
    public View mContentView;
    public RoomSurfaceControlLayout textureViewContainer;
    public TextureView mPushStreamTextureView;
    public Surface mSurface;
    public SurfaceTexture mSurfaceTexture;

    /**
     * Filled in onSurfaceTextureAvailable; displayPushStreamFrame uses them as the container size
     * and as the fallback content size.
     */
    public int mSurfaceWidth;
    public int mSurfaceHeight;

    public String mPushStreamUrl;

    /**
     * Set to true when the texture is destroyed and back to false when it is available again;
     * startPreview and startPushStream install a fresh listener while it is true.
     */
    public boolean isSurfaceDestroyed = false;

    public PushStreamManager mPushStreamManager;
    /**
     * Decimal text of the numeric id, so the URL-only constructor yields "0".
     */
    public String mPushUserId;
    /**
     * Only the constructors taking a slot set this before init runs, so the manager is created
     * with slot 0 by the other constructors.
     */
    public int mSlot;
    public int mAngle;

    /**
     * Surface 是否准备完成
     */
    private Observable<Boolean> initSurfaceListener() {
        // Each subscription installs a new listener on the texture view, replacing the previous
        // one; the observable never completes and emits once per availability event.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                mPushStreamTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                        Log.i(TAG, "[onSurfaceTextureAvailable] surfaceTexture = " + surfaceTexture + ", width = " + width + ", height = " + height);
                        if (surfaceTexture == null) {
                            subscriber.onNext(false);
                            return;
                        }

                        isSurfaceDestroyed = false;

                        mSurfaceTexture = surfaceTexture;
                        // The previous Surface is released before a new one wraps the new texture,
                        // so at most one Surface is held at a time.
                        if (mSurface != null) {
                            mSurface.release();
                        }
                        mSurface = new Surface(mSurfaceTexture);
                        mSurfaceWidth = width;
                        mSurfaceHeight = height;
                        // Must follow the Surface creation, because displayPushStreamFrame returns
                        // early while mSurface is null.
                        displayPushStreamFrame(mPushStreamUrl);
                        mPushStreamManager.attachSurface(mSurface, width, height);
                        subscriber.onNext(true);
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                        Log.i(TAG, "[onSurfaceTextureSizeChanged]");
                        if (mPushStreamManager != null) {
                            mPushStreamManager.setScreenSize(width, height);
                        }
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                        Log.i(TAG, "[onSurfaceTextureDestroyed]");
                        // Pushing false makes the latest replayed value false, so new startPreview
                        // or startPushStream subscribers wait for the next available event instead
                        // of acting on a dead surface.
                        isSurfaceReady.onNext(false);
                        isSurfaceDestroyed = true;
                        if (mPushStreamManager != null) {
                            mPushStreamManager.stopPreview();
                        }
                        // Returning true lets the TextureView release the SurfaceTexture itself.
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                    }
                });
            }
        });
    }

    /**
     * As a BehaviorSubject it replays its latest value, so subscribing after the surface is
     * already ready triggers the manager call immediately.
     */
    public BehaviorSubject<Boolean> isSurfaceReady = BehaviorSubject.create();


    public PushStreamFrameView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Delegates with push user id 0.
     */
    public PushStreamFrameView(Context context, String pushStreamUrl, int mSlot, int mAngle) {
        this(context, 0, pushStreamUrl, mSlot, mAngle);
    }

    public PushStreamFrameView(Context context, long pushUserId, String url, int slot, int angle) {
        super(context);
        mPushStreamUrl = url;
        mPushUserId = String.valueOf(pushUserId);
        this.mSlot = slot;
        this.mAngle = angle;
        init(context);
    }

    public PushStreamFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PushStreamFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the layout must be inflated before the texture view can be found, and the URL
     * is handed to the manager only after it exists.
     */
    private void init(Context context) {
        mContext = context;
        initView();
        initPushStreamTextureView();
        if (mPushStreamManager == null) {
            mPushStreamManager = new PushStreamManager(mContext, mSlot);
        }
        mPushStreamManager.setUrlParameter(mPushStreamUrl);
    }

    private void initView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.streamcomponent_push_stream_frame_view_layout, this);
    }

    private void initPushStreamTextureView() {
        textureViewContainer = mContentView.findViewById(R.id.textureViewContainer);
        textureViewContainer.setRoundLayoutRadius(mAngle);
        mPushStreamTextureView = mContentView.findViewById(R.id.pushStreamTextureView);
        registerSurface();
    }

    /**
     * Cold until subscribed; every true value from isSurfaceReady, including the replayed one,
     * calls startPush again while the subscription lasts.
     */
    public Observable<Boolean> startPushStream() {
        if (isSurfaceDestroyed) {
            registerSurface();
        }
        return isSurfaceReady.doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean == true) {

                }
            }
        }).filter(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return aBoolean;
            }
        }).doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mPushStreamManager.startPush(mPushStreamUrl, mPushUserId,true);
            }
        });
    }

    /**
     * Same gating as startPushStream, but each true value calls startPreview on the manager.
     */
    public Observable<Boolean> startPreview() {
        if (isSurfaceDestroyed) {
            registerSurface();
        }
        return isSurfaceReady.doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean == true) {

                }
            }
        }).filter(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return aBoolean;
            }
        }).doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mPushStreamManager.startPreview();
            }
        });
    }

    /**
     * Bridges listener emissions into isSurfaceReady; errors are only logged and end this bridge
     * subscription.
     */
    private void registerSurface() {
        initSurfaceListener()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean surfaceReady) {
                        isSurfaceReady.onNext(surfaceReady);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("push stream", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * The URL is stored even when the method then returns early on an empty URL or a missing
     * Surface.
     */
    public void displayPushStreamFrame(String pushStreamUrl) {
        Log.e(TAG, "[displayPushStreamFrame] pushStreamUrl = " + pushStreamUrl);
        this.mPushStreamUrl = pushStreamUrl;
        if (TextUtils.isEmpty(this.mPushStreamUrl)) {
            return;
        }
        if (mSurface == null) {
            Log.e(TAG, "[displayPushStreamFrame] mSurface = null");
            return;
        }

        // The preview size is read as {height, width}. For example, {1280, 720} passes 720 as
        // width and 1280 as height; any other length falls back to the surface size.
        int[] previewSize = mPushStreamManager.getPreviewSize();
        if (previewSize != null && previewSize.length == 2) {
            Log.i(TAG, "WH = " + previewSize[1] + ", " + previewSize[0]);
        }
        textureViewContainer.adjustSurfaceSize(0, mSurfaceWidth, mSurfaceHeight, previewSize != null && previewSize.length == 2 ? previewSize[1] : mSurfaceWidth, previewSize != null && previewSize.length == 2 ? previewSize[0] : mSurfaceHeight);
    }

    /**
     * 设置美颜参数
     */
    public void setParamBeauty(int key, float value) {
        mPushStreamManager.setBeautyParam(key, value);
    }

    /**
     * 设置大小脸参数
     */
    public void setParamFaceReshape(int key, float value) {
        mPushStreamManager.setFaceReshape(key, value);
    }

    /**
     * 是否支持某个能力, 比如美颜/大小脸
     */
    public boolean isSupport(int key) {
        return mPushStreamManager.isSupported(key);
    }

    /**
     * 是否开启美颜
     */
    public void enableBeauty(boolean isOpen) {
        mPushStreamManager.enableBeauty(isOpen);
    }

    public void setBeautyMode(int mode) {
        mPushStreamManager.setBeautyMode(mode);
    }

    /**
     * Safe to call before the manager exists; onDestroy relies on this.
     */
    public void stopPushStream() {
        if (mPushStreamManager != null) {
            mPushStreamManager.stopPush();
        }
    }

    public void switchCamera() {
        mPushStreamManager.switchCamera();
    }

    /**
     * Set by pausePushStream and consumed by the next VISIBLE change, so a resume happens only
     * after a pause.
     */
    public boolean isPausePushStream;

    /**
     * Only the preview is stopped here; the flag remembers that onWindowVisibilityChanged must
     * restart preview and push.
     */
    public void pausePushStream() {
        if (mPushStreamManager != null) {
            isPausePushStream = true;
            mPushStreamManager.stopPreview();
        }
    }

    /**
     * Called from onDetachedFromWindow; clearing mSurface also keeps a later
     * displayPushStreamFrame call from using the released Surface.
     */
    public void onDestroy() {
        stopPushStream();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * 监听视图的消失, 断开推流
     *
     * @param visibility The new visibility of the window.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE matches neither branch. GONE pauses only while the manager reports it is
        // pushing, and then sends status 1.
        if (visibility == View.GONE) {
            if (mPushStreamManager.isPushing()) {
                pausePushStream();
                sendPushBehaviorStatus(1);
            }
        } else if (visibility == View.VISIBLE) {
            // start push stream after activity visible
            if (isPausePushStream) {
                isPausePushStream = false;
                // startPreview emits true once the preview starts; flatMap then sends status 2 and
                // subscribes to startPushStream, which fires at once because the subject replays
                // true. take(1) ends both subscriptions after the first push, so later surface
                // cycles do not restart it.
                startPreview()
                        .filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                return aBoolean;
                            }
                        })
                        .flatMap(new Func1<Boolean, Observable<?>>() {
                            @Override
                            public Observable<?> call(Boolean aBoolean) {
                                sendPushBehaviorStatus(2);
                                return startPushStream();
                            }
                        })
                        .take(1)
                        .subscribe(new DefaultSubscriber("onResume start push stream"));
            }
        }
    }

    /**
     * 注册流推送事件监听
     */
    public void registStreamEventListener(StreamEventListener streamEventListener) {
        // No-op while the manager is null.
        if (mPushStreamManager != null) {
            mPushStreamManager.setEventListener(streamEventListener);
        }
    }

    /**
     * 注册心跳监听
     */
    public void registHeartEventListener(HeartBeatListener healthEventListener) {
        // No-op while the manager is null, matching registStreamEventListener.
        if (mPushStreamManager != null) {
            mPushStreamManager.setHeartBeatListener(healthEventListener);
        }
    }

    /**
     * 推流状态请求参数
     */
    public static class PushStreamStatausParams extends BaseDataEntity {
        /**
         * Only 1 and 2 are sent, by onWindowVisibilityChanged.
         */
        public int status;// 2 推流  1 暂停推流
    }

    /**
     * Looks up RoomService in the registry on each call and sends the status under the "c.asr"
     * message name with a null third argument.
     */
    private void sendPushBehaviorStatus(int status) {
        PushStreamStatausParams pushStreamStatausParams = new PushStreamStatausParams();
        pushStreamStatausParams.status = status;
        ServiceRegistry.getInstance()
                .get(RoomService.class)
                .sendConnectionMessage("c.asr", pushStreamStatausParams, null);
    }

    /**
     * Leaving the window always stops the push and releases the Surface, even without an explicit
     * onDestroy call.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }
}
