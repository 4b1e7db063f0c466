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
import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.VideoPlayer;
import com.obronix.common.livedata.stream.pushstream.RoomSurfaceControlLayout;

import app.serviceinfo.AppContextHolder;

/**
 * desc   : 拉流画面帧显示View
 */

public class FetchStreamFrameView extends FrameLayout {

    /**
     * The player exists only while the TextureView has a SurfaceTexture. It is released when that
     * texture is destroyed or the view is detached, and a new texture starts it again.
     */
    public static final String TAG = FetchStreamFrameView.class.getSimpleName();

    /**
     * May be set before the surface is ready; onSurfaceTextureAvailable then starts playing it.
     */
    public String mFetchStreamUrl;

    // 圆角半径
    public int mRoundRadius;

    public View mRootView;

    // fetch stream frame container view
    public RoomSurfaceControlLayout mSurfaceControlLayout;

    // fetch stream texture view
    public TextureView mTextureView;

    public Context mContext;

    /**
     * Created and cleared together with mVideoPlayer, so it is non-null whenever the player is.
     * releaseVideoPlayer relies on this when it releases it without a check.
     */
    public Surface mSurface;

    // 拉流播放器
    public VideoPlayer mVideoPlayer;

    // 拉流视频宽、高
    public int mVideoWidth;
    public int mVideoHeight;

    // 是否已初始化播放器
    public boolean mIsVideoPlayerInited;

    /**
     * Brief: fetch stream frame view constructor.
     *
     * @param context        context
     * @param fetchStreamUrl fetchStreamUrl
     */
    public FetchStreamFrameView(Context context, String fetchStreamUrl, int roundRadius) {
        super(context);
        this.mFetchStreamUrl = fetchStreamUrl;
        this.mRoundRadius = roundRadius;
        Log.i(TAG, "mFetchStreamUrl = " + mFetchStreamUrl);
        // The URL and radius are stored before init, because initTextureView reads mRoundRadius
        // for the container layout.
        init(context);
    }

    /**
     * Brief: fetch stream frame view constructor.
     */
    public FetchStreamFrameView(Context context,
                                AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The radius stays 0 and the URL null here. Nothing plays until resetFetchStreamUrl
        // supplies a URL.
        init(context);
    }

    /**
     * Brief: fetch stream frame view constructor.
     */
    public FetchStreamFrameView(Context context,
                                AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Brief: fetch stream frame view constructor.
     *
     * @param context context
     */
    public FetchStreamFrameView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Brief: init.
     */
    private void init(Context context) {
        Log.i(TAG, "[init]");

        mContext = context;
        initView();
    }

    /**
     * Brief: initView.
     */
    private void initView() {
        Log.i(TAG, "[initView]");
        // Inflated with this as the parent, so the children attach directly to this FrameLayout
        // and mRootView is this view.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fetch_stream_frame_view_layout, this);

        initTextureView();
    }

    /**
     * Brief: binds the container and texture views and listens for the surface.
     */
    private void initTextureView() {
        Log.i(TAG, "[initFetchStreamFrameTextureView]");

        mSurfaceControlLayout = mRootView.findViewById(R.id.textureViewContainer);
        mSurfaceControlLayout.setRoundLayoutRadius(mRoundRadius);
        mTextureView = mRootView.findViewById(R.id.fetchStreamTextureView);
        // Playback is driven from this listener. Before the texture is available
        // getSurfaceTexture() returns null, so startPlay cannot build the player.
        mTextureView.setSurfaceTextureListener(new SurfaceListener());
    }

    public class SurfaceListener implements TextureView.SurfaceTextureListener {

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
            if (surfaceTexture == null) {
                return;
            }

            // These hold the TextureView's size, not the stream's. The decoded size is read from
            // the player on first render.
            mVideoWidth = width;
            mVideoHeight = height;

            startPlay();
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
            // 先释放播放器，再return true
            releaseVideoPlayer();
            // Returning true lets TextureView release the SurfaceTexture itself, so the player
            // must be detached from it before this point.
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
    }

    /**
     * Brief: release.
     */
    public void onDestroy() {
        Log.i(TAG, "[onDestroy]");
        releaseVideoPlayer();
    }


    /**
     * Brief: get fetchStreamUrl.
     */
    public String getFetchStreamUrl() {
        return mFetchStreamUrl;
    }

    /**
     * Brief: init video player.
     */
    private void initVideoPlayerIfNeed() {
        Log.i(TAG, "[initVideoPlayerIfNeed] mIsVideoPlayerInited = " + mIsVideoPlayerInited);
        // 防止重复初始化
        if (mIsVideoPlayerInited) {
            return;
        }

        // When null, the early return leaves mIsVideoPlayerInited false, so a later call can
        // retry.
        SurfaceTexture surfaceTexture = mTextureView.getSurfaceTexture();
        Log.i(TAG, "[initVideoPlayerIfNeed] surfaceTexture = " + surfaceTexture);
        if (surfaceTexture == null) {
            return;
        }

        mSurface = new Surface(surfaceTexture);

        // 初始化拉流播放器
        mVideoPlayer = new VideoPlayer(AppContextHolder.getAppContext());
        // The listener is set before start() runs in startPlay, so the first-render event is not
        // missed.
        mVideoPlayer.setEventListener(new VideoPlayerEventListener());

        mVideoPlayer.setDisplay(mSurface);

        mIsVideoPlayerInited = true;
    }

    /**
     * Brief: release video player.
     */
    private void releaseVideoPlayer() {
        Log.i(TAG, "[releaseVideoPlayer]");

        // The null check lets this run several times. onSurfaceTextureDestroyed, onDestroy and
        // onDetachedFromWindow can each call it.
        if (mVideoPlayer != null) {
            // 停止拉流
            stopPlay();

            // The display is cleared before the Surface is released, so the player never renders
            // into a released Surface.
            mVideoPlayer.setDisplay((Surface) null);
            mSurface.release();
            mSurface = null;
            mVideoPlayer.release();
            mVideoPlayer = null;

            // Reset so the next startPlay builds a fresh player on the current texture.
            mIsVideoPlayerInited = false;
        }
    }

    /**
     * Brief: video player event cb.
     */
    public class VideoPlayerEventListener implements VideoEvent.EventListener {
        @Override
        public void onVideoEvent(int event) {
            // Only the first-frame event is handled; every other event is ignored.
            switch (event) {
                // first frame rendered
                case 602:
                    // Scaling happens once a frame is decoded, passing the view size first and the
                    // video size second.
                    Log.i(TAG, "VideoEvent.VIDEO_FIRST_RENDERING");
                    // 建议在此时对图形进行等比缩放，显示最佳效果
                    mSurfaceControlLayout.fitVideoFrame(mVideoWidth, mVideoHeight,
                            mVideoPlayer.ijkMediaPlayer.getVideoWidth(), mVideoPlayer.ijkMediaPlayer.getVideoHeight());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Brief: start play.
     */
    private void startPlay() {
        Log.i(TAG, "[startPlay]");

        // 如果未初始化播放器就先初始化
        initVideoPlayerIfNeed();

        // The player is still null when no SurfaceTexture exists yet. onSurfaceTextureAvailable
        // calls this again later.
        if (mVideoPlayer == null) {
            return;
        }

        // An empty URL leaves the player built but idle; resetFetchStreamUrl can start it later.
        if (TextUtils.isEmpty(mFetchStreamUrl)) {
            return;
        }

        // 如果之前正在播放，先stop
        stopPlay();

        // Stopping and resetting before setting the new URL lets one player be reused across
        // stream switches.
        mVideoPlayer.reset();

        mVideoPlayer.setStreamType(VideoPlayer.PlayerStreamType.PLAYER_STREAM_TYPE_LIVE);
        // 设置流地址
        mVideoPlayer.setStreamUrl(mFetchStreamUrl, false);

        // 开始拉流
        mVideoPlayer.start();
    }

    /**
     * Brief: stop play.
     */
    private void stopPlay() {
        Log.i(TAG, "[stopPlay]");
        // The isPlaying check makes stopping an idle or never-started player a no-op.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.stop();
        }
    }

    /**
     * Brief: reset fetch stream url.
     *
     * @param newFetchStreamUrl newFetchStreamUrl
     */
    public void resetFetchStreamUrl(String newFetchStreamUrl) {
        Log.i(TAG, "[resetFetchStreamUrl] newFetchStreamUrl = "  + newFetchStreamUrl);
        // A null or empty URL is ignored, and the current stream keeps playing.
        if (TextUtils.isEmpty(newFetchStreamUrl)) {
            Log.i(TAG, "[resetFetchStreamUrl] newFetchStreamUrl = null，return");
            return;
        }

        // 如果新的拉流地址跟之前一样就不再display
        if (newFetchStreamUrl.equals(mFetchStreamUrl)) {
            // The same URL again does not restart playback.
            return;
        }

        // The URL is stored even if the player cannot start yet, so it is used once the surface
        // becomes available.
        mFetchStreamUrl = newFetchStreamUrl;
        startPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is reset on release, so a later onSurfaceTextureAvailable can build a new
        // player.
        onDestroy();
    }
}
