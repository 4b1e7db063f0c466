/*
 * Plays a live stream URL onto a TextureView inside a rounded RoomSurfaceControlLayout.
 * Construction calls init, which inflates the layout, sets the corner radius from mAngle and
 * registers LiveSurfaceListener. When the texture becomes available, startPlay lazily builds a
 * VideoPlayer on a Surface over that texture and starts mFetchStreamUrl. resetFetchStreamUrl
 * switches streams, and detaching from the window releases the player. Player events are sent to
 * the registered StreamEventListener, and on the first frame the container is fitted to the video
 * size.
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

import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.VideoPlayer;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.obronix.common.baselibcomponent.util.LiveCommonStorage;
import app.serviceinfo.AppContextHolder;
import com.obronix.common.streamcomponent.R;
import com.obronix.common.streamcomponent.api.entity.StreamEventListener;
import com.obronix.common.streamcomponent.stream.pushstream.RoomSurfaceControlLayout;

import app.stream.block.StreamBlockUtil;

/**
 * @describe 采用TextureView
 */
public class FetchStreamFrameView extends FrameLayout {
    public final static String TAG = FetchStreamFrameView.class.getSimpleName();
    public Context mContext;
    public RoomSurfaceControlLayout textureViewContainer;
    public TextureView mFetchStreamFrameTextureView;
    public Surface mSurface;
    public String mFetchStreamUrl;
    public View mContentView;
    /**
     * These hold the texture size recorded in onSurfaceTextureAvailable, which fitVideoSize uses
     * on the first frame.
     */
    public int mSurfaceWidth;
    public int mSurfaceHeight;
    /**
     * Guards initVideoPlayerIfNeed so that one player and Surface are built at a time; only
     * releaseVideoPlayer clears it.
     */
    public boolean mIsVideoPlayerInited;
    public VideoPlayer mVideoPlayer;
    public StreamEventListener streamEventListener;
    /**
     * Corner radius for the container; it stays 0 for the constructors that take no angle.
     */
    public int mAngle;

    /**
     * Unlike the other constructors, this one does not call init, so no layout is inflated and
     * mFetchStreamFrameTextureView stays null.
     */
    public FetchStreamFrameView(Context context) {
        super(context);
    }

    public FetchStreamFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FetchStreamFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The url and angle are set before init because initFetchStreamFrameTextureView reads mAngle
     * while building the view.
     */
    public FetchStreamFrameView(Context context, String fetchStreamUrl, int angle) {
        super(context);
        this.mFetchStreamUrl = fetchStreamUrl;
        this.mAngle = angle;
        Log.i(TAG, "mFetchStreamUrl = " + mFetchStreamUrl);
        init(context);
    }

    private void init(Context context) {
        Log.i(TAG, "[init]");
        this.mContext = context;
        initView();
    }

    private void initFetchStreamFrameTextureView() {
        Log.i(TAG, "[initFetchStreamFrameTextureView]");
        textureViewContainer = (RoomSurfaceControlLayout) mContentView.findViewById(R.id.textureViewContainer);
        textureViewContainer.setRoundLayoutRadius(mAngle);
        mFetchStreamFrameTextureView = (TextureView) mContentView.findViewById(R.id.fetchStreamTextureView);
        mFetchStreamFrameTextureView.setSurfaceTextureListener(new LiveSurfaceListener());
    }

    /**
     * Returns without creating anything until the texture view exists and its SurfaceTexture is
     * ready. startPlay calls it each time, so the player appears on the first call that finds a
     * texture.
     */
    private void initVideoPlayerIfNeed() {
        Log.i(TAG, "[initVideoPlayerIfNeed] mIsVideoPlayerInited = " + mIsVideoPlayerInited);
        if (mIsVideoPlayerInited) {
            return;
        }
        if (mFetchStreamFrameTextureView == null) {
            return;
        }
        SurfaceTexture surfaceTexture = mFetchStreamFrameTextureView.getSurfaceTexture();
        Log.i(TAG, "[initVideoPlayerIfNeed] surfaceTexture = " + surfaceTexture);
        if (surfaceTexture == null) {
            return;
        }

        // This Surface wraps the view's texture, is owned here, and is released in
        // releaseVideoPlayer.
        mSurface = new Surface(surfaceTexture);
        // The player is built with the application context, not this view's context.
        mVideoPlayer = new VideoPlayer(AppContextHolder.getAppContext());
        mVideoPlayer.setEventListener(new MyVideoEventListener());
        mVideoPlayer.setDisplay(mSurface);
        mIsVideoPlayerInited = true;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        Log.i(TAG, "[initView]");
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.streamcomponent_fetch_stream_frame_view_layout,
                this);
        initFetchStreamFrameTextureView();
    }

    /**
     * 释放播放器
     */
    public void onDestroy() {
        Log.i(TAG, "[onDestroy]");
        releaseVideoPlayer();
    }

    private void releaseVideoPlayer() {
        // Runs before the null check, so it happens even when no player was ever created.
        StreamBlockUtil.cancelTimer();
        Log.i(TAG, "[releaseVideoPlayer]");
        if (mVideoPlayer != null) {
            stopPlay();
            // The display is detached before the Surface is released, so the player is not left
            // pointing at a released Surface.
            mVideoPlayer.setDisplay((Surface) null);
            mSurface.release();
            mSurface = null;
            mVideoPlayer.release();
            mVideoPlayer = null;
            // Clearing the flag lets a later startPlay build a fresh player and Surface.
            mIsVideoPlayerInited = false;
        }
    }

    /**
     * Playback needs both a player, which means an available texture, and a non-empty url. If
     * either is missing nothing happens, and a later texture callback or url reset tries again.
     */
    private void startPlay() {
        Log.i(TAG, "[startPlay]");
        initVideoPlayerIfNeed();
        if (mVideoPlayer != null && !TextUtils.isEmpty(mFetchStreamUrl)) {
            // Stopping and resetting first means that calling this while playing switches to the
            // current mFetchStreamUrl.
            stopPlay();
            mVideoPlayer.reset();
            // The SDK user id is set from LiveCommonStorage before each start.
            SDKToolkit.setUID(String.valueOf(LiveCommonStorage.getUserId()));
            mVideoPlayer.setStreamType(VideoPlayer.PlayerStreamType.PLAYER_STREAM_TYPE_LIVE);
            mVideoPlayer.setStreamUrl(mFetchStreamUrl, false);
            mVideoPlayer.start();
        }
    }

    private void stopPlay() {
        Log.i(TAG, "[stopPlay]");
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.stop();
        }
    }

    public String getFetchStreamUrl() {
        return mFetchStreamUrl;
    }

    /**
     * Empty or unchanged urls are ignored, so passing the current url leaves playback running. A
     * new url is stored and plays at once if the texture is ready, and otherwise on
     * onSurfaceTextureAvailable.
     */
    public void resetFetchStreamUrl(String newFetchStreamUrl) {
        Log.i(TAG, "[resetFetchStreamUrl] newFetchStreamUrl = " + newFetchStreamUrl);
        if (TextUtils.isEmpty(newFetchStreamUrl)) {
            Log.i(TAG, "[resetFetchStreamUrl] newFetchStreamUrl = null，return");
            return;
        }

        if (newFetchStreamUrl.equals(mFetchStreamUrl)) {
            return;
        }
        mFetchStreamUrl = newFetchStreamUrl;
        startPlay();
    }

    /**
     * Leaving the window releases the player and Surface.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    /**
     * 注册事件
     */
    public void registStreamEventListener(StreamEventListener streamEventListener) {
        this.streamEventListener = streamEventListener;
    }

    private class LiveSurfaceListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            Log.i(TAG, "[onSurfaceTextureAvailable] surfaceTexture = " + surfaceTexture + ", width = " + width + ", " +
                    "height = " + height);
            // Stores the surface size for the first-frame fit, then starts playback, which is when
            // the player is first created.
            if (surfaceTexture == null) return;
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            startPlay();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.i(TAG, "[onSurfaceTextureDestroyed]");
            // Only playback stops here; the player and Surface are kept. Returning true lets the
            // TextureView release the SurfaceTexture itself.
            stopPlay();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    private class MyVideoEventListener implements VideoEvent.EventListener {

        @Override
        public void onVideoEvent(int event) {
            Log.i("onVideoEvent", "eventCode = " + event);

            // Every event code is also passed to StreamBlockUtil, but only while a listener is
            // registered.
            if (streamEventListener != null) {
                StreamBlockUtil.onStreamEvent(streamEventListener, event);
            }

            switch (event) {
                case 5://卡顿状态
                    if (streamEventListener != null) {
                        streamEventListener.onStreamBuffering();
                    }
                    break;
                case 6://卡顿恢复
                    if (streamEventListener != null) {
                        streamEventListener.onStreamContinue();
                    }
                    break;
                // On the first rendered frame the container is fitted from the stored surface size
                // and the decoded video size read from the player.
                case 602:// 首帧渲染
                    Log.i(TAG, "VideoEvent.VIDEO_FIRST_RENDERING");
                    textureViewContainer.fitVideoSize(mSurfaceWidth, mSurfaceHeight, mVideoPlayer.ijkMediaPlayer.getVideoWidth(),
                            mVideoPlayer.ijkMediaPlayer.getVideoHeight());
                    if (streamEventListener != null) {
                        streamEventListener.onFirstVideoFrame();
                    }
                default:
                    break;
            }
        }
    }
}
