/*
 * Shows the local push preview inside a rounded TextureView and drives one StreamPusher built from
 * the constructor arguments. Construction inflates the layout, binds the container and texture
 * views, installs a SurfaceTextureListener and creates the pusher. When a texture becomes
 * available the listener wraps it in a Surface, lays out the frame, attaches the Surface to the
 * pusher and reports true, which is forwarded into mPreviewSubject; destruction reports false and
 * pauses the push. startPreview and startPush return chains built on mPreviewSubject that reject a
 * false flag with an exception and otherwise call the pusher, rebinding the listener first if the
 * surface was destroyed.
 */
package com.obronix.common.livedata.api.view.stream;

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

import com.wellara.common.livecommon.R;
import com.obronix.common.livedata.stream.pushstream.RoomSurfaceControlLayout;

import sdk.live.base.core.model.push.PushConfig;
import sdk.live.base.core.model.push.PushStreamCallback;
import sdk.live.base.core.stream.pusher.StreamPusher;

import java.util.Objects;

import r.e_2;
import r.k_2;
import r.p.p_2;
import r.w.b_2;

/**
 * desc   : PushStreamFrameView
 */
public class PushStreamFrameView extends FrameLayout {

    public static final String TAG = PushStreamFrameView.class.getSimpleName();

    /**
     * Primary push address; overwritten by every displayPushStreamFrame call and passed first to
     * StreamPusher.startPush.
     */
    public String mPushStreamUrl;

    /**
     * Backup address, set only by the two-URL constructor and otherwise null; passed as the second
     * argument of startPush.
     */
    public String mSecondaryUrl;

    /**
     * Second argument of the StreamPusher constructor; the single-URL constructor fills it from
     * its pushStreamTelecomProvider parameter.
     */
    public int mFrameType;

    // 圆角半径
    public int mRoundRadius;

    public View mRootView;

    // push stream frame container view
    public RoomSurfaceControlLayout mSurfaceControlLayout;

    // push stream texture view
    public TextureView mTextureView;

    public Context mContext;

    /**
     * Created once in init; the null check there keeps the same pusher for the life of the view.
     */
    public StreamPusher mPusher;

    /**
     * Wrapper around the current texture; rebuilt on each availability and released in release.
     * displayPushStreamFrame returns early while it is null.
     */
    public Surface mSurface;

    public SurfaceTexture mSurfaceTexture;

    /**
     * Texture size reported on availability, used by displayPushStreamFrame as the frame box and
     * as the fallback video size; size changes do not update these.
     */
    public int mWidth;
    public int mHeight;

    // 是否surface被销毁了
    public boolean mIsSurfaceDestroyed = false;

    public PushConfig mPushConfig;

    public PushStreamCallback mStreamCallback;
    /**
     * Carries surface readiness: true after the Surface is attached to the pusher, false when the
     * texture is null or destroyed.
     */
    public b_2<Boolean> mPreviewSubject = b_2.S();

    /**
     * Brief: push steam frame view constructor.
     *
     * @param context                   context
     * @param pushStreamUrl             推流地址
     */
    public PushStreamFrameView(Context context,
                               String pushStreamUrl,
                               int pushStreamTelecomProvider,
                               int roundRadius,
                               PushConfig config,
                               PushStreamCallback cb) {
        super(context);

        this.mPushStreamUrl = pushStreamUrl;
        this.mFrameType = pushStreamTelecomProvider;
        this.mRoundRadius = roundRadius;
        this.mPushConfig = config;
        this.mStreamCallback = cb;

        // init must run after the assignments, because it builds StreamPusher from mFrameType,
        // mPushConfig and mStreamCallback.
        init(context);
    }

    /**
     * Brief: push steam frame view constructor.
     *
     * @param context          context
     * @param secondaryPushUrl 备份推流地址
     * @param primaryPushUrl   主推流地址
     */
    public PushStreamFrameView(Context context,
                               String secondaryPushUrl,
                               String primaryPushUrl,
                               int frameType,
                               int roundRadius,
                               PushConfig config,
                               PushStreamCallback cb) {
        super(context);

        // The secondary URL comes first in the signature, but primaryPushUrl is the one stored as
        // mPushStreamUrl.
        this.mPushStreamUrl = primaryPushUrl;
        this.mSecondaryUrl = secondaryPushUrl;
        this.mFrameType = frameType;
        this.mRoundRadius = roundRadius;
        this.mPushConfig = config;
        this.mStreamCallback = cb;

        // Called last for the same reason: the pusher reads the fields set above.
        init(context);
    }

    /**
     * Brief: push steam frame view constructor.
     *
     * @param context context
     */
    public PushStreamFrameView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        // No URL, config or callback is set on this path, so the pusher is built with frame type 0
        // and a null config and callback.
        init(context);
    }

    /**
     * Brief: push steam frame view constructor.
     */
    public PushStreamFrameView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Brief: push steam frame view constructor.
     *
     * @param context context
     */
    public PushStreamFrameView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Brief: init.
     *
     * @param context context
     */
    private void init(Context context) {
        this.mContext = context;

        inflateLayout();
        initViews();

        // Field initializers run before the constructor body, so mPusher is still null on the
        // first call and one pusher is created.
        if (null == mPusher) {
            mPusher = new StreamPusher(mContext, mFrameType, mPushConfig, mStreamCallback);
        }
    }

    private void inflateLayout() {
        // Inflates into this view; must run before initViews, which looks up children in
        // mRootView.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.push_stream_frame_view_layout, this);
    }

    /**
     * Brief: initViews.
     */
    private void initViews() {
        mSurfaceControlLayout = mRootView.findViewById(R.id.textureViewContainer);
        // For the XML constructors mRoundRadius is still 0 here.
        mSurfaceControlLayout.setRoundLayoutRadius(mRoundRadius);

        mTextureView = mRootView.findViewById(R.id.pushStreamTextureView);
        // Installs the texture listener; until it reports true, startPreview and startPush have no
        // flag to act on.
        bindSurfaceObservable();
    }

    /**
     * Hands two callbacks to the listener-backed source: the first forwards each readiness flag
     * into mPreviewSubject, the second logs the throwable's message. Calling it again installs a
     * new listener on mTextureView in place of the old one.
     */
    private void bindSurfaceObservable() {
        createSurfaceObservable()
                .b(new r.p.b_2<Boolean>() {
                    @Override
                    public void call(Boolean ready) {
                        mPreviewSubject.onNext(ready);
                    }
                }, new r.p.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("push stream", Objects.requireNonNull(throwable.getMessage()));
                    }
                });
    }

    /**
     * Its setup registers the SurfaceTextureListener, reporting true once the pusher holds the
     * Surface and false when a null texture arrives.
     */
    private e_2<Boolean> createSurfaceObservable() {
        return e_2
                .a(new e_2.a<Boolean>() {
                    @Override
                    public void call(final k_2<? super Boolean> subscriber) {

                        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

                            /**
                             * Invoked when a {@link TextureView}'s SurfaceTexture is ready for use.
                             *
                             * @param surfaceTexture The surface returned by
                             *                       {@link TextureView#getSurfaceTexture()}
                             * @param width          The width of the surface
                             * @param height         The height of the surface
                             */
                            @Override
                            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                                Log.i(TAG, "[onSurfaceTextureAvailable] surfaceTexture = " +
                                        surfaceTexture + ", width = " + width + ", height = " + height);

                                // A null texture reports false, which the callbacks in
                                // startPreview and startPush turn into an exception.
                                if (surfaceTexture == null) {
                                    subscriber.onNext(false);
                                    return;
                                }

                                // Clearing the flag stops later startPreview and startPush calls
                                // from rebinding the listener.
                                mIsSurfaceDestroyed = false;
                                mSurfaceTexture = surfaceTexture;
                                // The old wrapper is released before the field is overwritten;
                                // otherwise nothing would release it.
                                if (mSurface != null) {
                                    mSurface.release();
                                }
                                mSurface = new Surface(mSurfaceTexture);
                                // Stored before displayPushStreamFrame, which reads mWidth and
                                // mHeight for the layout.
                                mWidth = width;
                                mHeight = height;

                                // Runs after mSurface is set, since displayPushStreamFrame returns
                                // early on a null Surface; it re-stores the same URL.
                                displayPushStreamFrame(mPushStreamUrl);

                                mPusher.attachSurface(mSurface, width, height);

                                // Reported only after attachSurface, so readiness is never
                                // signalled before the pusher holds the Surface.
                                subscriber.onNext(true);
                            }

                            /**
                             * Invoked when the specified {@link SurfaceTexture} is about to be destroyed.
                             * If returns true, no rendering should happen inside the surface texture after this method
                             * is invoked. If returns false, the client needs to call
                             * {@link SurfaceTexture#release()}. Most applications should return true.
                             *
                             * @param surfaceTexture The surface about to be destroyed
                             */
                            @Override
                            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

                                Log.i(TAG, "[onSurfaceTextureDestroyed]");

                                // Readiness goes false before the pause, so a chain built on
                                // mPreviewSubject meets the failure flag.
                                mPreviewSubject.onNext(false);
                                mIsSurfaceDestroyed = true;
                                if (mPusher != null) {
                                    mPusher.pausePush();
                                }

                                // Returning true lets the TextureView release the SurfaceTexture;
                                // mSurface is left for the next availability or release to free.
                                return true;
                            }

                            /**
                             * Invoked when the {@link SurfaceTexture}'s buffers size changed.
                             *
                             * @param surface The surface returned by
                             *                {@link TextureView#getSurfaceTexture()}
                             * @param width   The new width of the surface
                             * @param height  The new height of the surface
                             */
                            @Override
                            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                                Log.i(TAG, "[onSurfaceTextureSizeChanged]");

                                if (mPusher != null) {
                                    // Only the pusher is resized; mWidth and mHeight keep their
                                    // values from availability.
                                    mPusher.resizeSurface(width, height);
                                }
                            }

                            /**
                             * Invoked when the specified {@link SurfaceTexture} is updated through
                             * {@link SurfaceTexture#updateTexImage()}.
                             *
                             * @param surface The surface just updated
                             */
                            @Override
                            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                            }
                        });
                    }
                });
    }

    /**
     * Brief: start preview.
     */
    public e_2<Boolean> startPreview() {

        // A destroyed surface needs a fresh listener so a new texture can report readiness again.
        if (mIsSurfaceDestroyed) { // surface 已销毁，重新注册监听
            bindSurfaceObservable();
        }

        // The first callback throws a RuntimeException on a false flag, the mapping returns the
        // flag unchanged, and the last callback calls mPusher.startPreview.
        return mPreviewSubject
                .c(new r.p.b_2<Boolean>() {
                    @Override
                    public void call(Boolean ready) {
                        if (!ready) {
                            throw new RuntimeException("start preview error");
                        }
                    }
                })
                .k(new p_2<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                }).c(new r.p.b_2<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mPusher.startPreview();
                    }
                });

    }

    /**
     * Brief: start push stream.
     */
    public e_2<Boolean> startPush() {

        if (mIsSurfaceDestroyed) { // surface 已销毁，重新注册监听
            bindSurfaceObservable();
        }

        // Same chain as startPreview, with its own error message and a push start instead of a
        // preview start.
        return mPreviewSubject
                .c(new r.p.b_2<Boolean>() {
                    @Override
                    public void call(Boolean ready) {
                        if (!ready) {
                            throw new RuntimeException("push stream error");
                        }
                    }
                })
                .k(new p_2<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                }).c(new r.p.b_2<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Pushes to the primary and backup addresses; mSecondaryUrl is null unless
                        // the two-URL constructor was used.
                        mPusher.startPush(mPushStreamUrl, mSecondaryUrl, true);
                    }
                });

    }

    /**
     * Brief: stop push.
     */
    public void stopPush() {
        if (mPusher != null) {
            mPusher.stopPush();
        }
    }

    public void stopPreview() {
        mPusher.stopPreview();
    }

    /**
     * Brief: pause push.
     */
    public void pausePush() {
        // Same pause the listener issues when the surface is destroyed.
        if (mPusher != null) {
            mPusher.pausePush();
        }
    }

    /**
     * 设置画面镜像
     *
     * @param mirror true: 镜像，false:非镜像
     */
    public void setMirror(boolean mirror) {
        mPusher.setMirror(mirror);
    }

    /**
     * Brief: release.
     */
    public void release() {

        // Push stops before the Surface is freed; the pusher itself is kept and not nulled.
        stopPush();

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Brief: display push stream frame.
     */
    public void displayPushStreamFrame(String pushStreamUrl) {
        Log.e(TAG, "[displayPushStreamFrame] pushStreamUrl = " + pushStreamUrl);

        // Stored before the checks, so an empty URL still replaces mPushStreamUrl even though no
        // layout follows.
        this.mPushStreamUrl = pushStreamUrl;
        if (TextUtils.isEmpty(mPushStreamUrl)) {
            return;
        }

        if (mSurface == null) {
            Log.e(TAG, "[displayPushStreamFrame] mSurface = null");
            return;
        }

        // With a two-element result, element 1 and then element 0 follow the view size in
        // layoutVideoFrame: {720, 1280} gives 1280 and then 720. Any other result falls back to
        // mWidth and mHeight.
        int[] outVideoDimensions = mPusher.getOutputVideoSize();
        if (null != outVideoDimensions && 2 == outVideoDimensions.length) {
            Log.i(TAG, "WH = " + outVideoDimensions[1] + ", " + outVideoDimensions[0]);
        }

        mSurfaceControlLayout.layoutVideoFrame(0, mWidth, mHeight,
                null != outVideoDimensions && 2 == outVideoDimensions.length ? outVideoDimensions[1] : mWidth, null != outVideoDimensions && 2 == outVideoDimensions.length ? outVideoDimensions[0] : mHeight);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the push and frees the Surface through release.
        release();
    }
}
