/*
 * Applies face stickers, hand-gesture stickers, beauty smoothing and colour filters to camera
 * frames through the native effect instances, and exposes this through two inner callback objects.
 * One object sets sticker and beauty state, the other runs the per-frame pipeline. The pipeline
 * turns frame bytes or an input texture into a GL texture, then runs beauty, filter and sticker
 * passes. Each pass writes into its own texture when it succeeds and otherwise passes its input
 * through. Setup goes in order: initResources creates instances by flag, onInitParams stores frame
 * size, and onInitOpenGl creates native contexts and output textures on the GL thread. release2
 * tears it all down and clears the once-only guards.
 */
package app.effects;

import android.content.Context;
import android.graphics.ImageFormat;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.eagle.FaceDetect;
import com.quavatro.meelivevideo.device_adapt.AdaptConfigMgr;
import com.sensetime.stmobile.STBeautifyNative;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.STMobileStickerNative;
import com.sensetime.stmobile.STMobileStreamFilterNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobile106;
import com.sensetime.stmobile.model.STMobileFaceInfo;
import com.sensetime.stmobile.model.STPoint;
import com.sensetime.stmobile.model.STRect;

import java.nio.ByteBuffer;

import sensetime.glutils.GlUtil;
import sensetime.util.Accelerometer;
import sensetime.util.STLog;

// 使用SenseEffect处理人脸贴纸、手势贴纸、美颜和滤镜效果
public class SenseEffectProcessor {

    /**
     * Bit flags combined into the mask given to initResources: human action 1, face sticker 2,
     * filter 4, beauty 8, then 16 and 32; each enables one instance.
     */
    public static final int FLAG_HUMAN_ACTION = 0x01;
    public static final int FLAG_FACE_STICKER = 0x01 << 1;
    public static final int FLAG_FILTER = 0x01 << 2;
    public static final int FLAG_BEAUTY = 0x01 << 3;
    public static final int FLAG_BIT_16 = 0x01 << 4;
    public static final int FLAG_HAND_STICKER = 0x01 << 5;

    public Context context;

    //用来表明Effect是否已经初始化
    public boolean initialized = false;

    public StickerApi stickerApi;
    public ProcessorApi effectApi;
    public FrameReader frameReader;
    public EffectListener listener;
    public RenderStateListener renderListener;

    // 与 resource 相关的参数
    public STMobileStickerNative faceSticker;
    public STMobileStickerNative handSticker;
    public STBeautifyNative beautifier;
    public STMobileStreamFilterNative filter;
    public STMobileHumanActionNative humanActionNative;

    /**
     * Once-only guards: initResources, onInitOpenGl, onInitCommonCtx and onInitParams each return
     * early while their flag is set, and release2 clears all four.
     */
    public boolean inited = false;
    public boolean glContextReady = false;
    public boolean commonCtxReady = false;
    public boolean paramsReady = false;
    /**
     * The mask stored by the first initResources call; onInitOpenGl and onInitCommonCtx read it
     * again to decide which contexts to create.
     */
    public int flags = 0;
    public Object stateLock = new Object();

    // 各个实例是否创建成功
    public boolean beautyReady;
    public boolean filterReady;
    public boolean faceStickerReady;
    public boolean humanActionReady;

    // 相机传递进来的参数
    public int width;
    public int height;
    public int mode;
    public int srcRotation;
    public int orientation;
    public int format;
    /**
     * Sized to hold one YUV 4:2:0 frame of width by height, allocated in onInitParams.
     */
    public byte[] yuvBuffer;

    //美颜参数
    public boolean beautyEnabled = false;
    public boolean trackerReady = false;
    /**
     * Eight slots, but setBeautyParam and initBeauty fill only indices 0 to 5, and
     * getBeautyParamsCopy returns only those six.
     */
    public float[] beautyParams = new float[8];
    public STHumanAction humanActionResult;
    /**
     * Passed as the output human-action argument to the beautifier in processBytes.
     */
    public STHumanAction humanActionBuffer = new STHumanAction();
    public int[] beautyTextureId;
    public int[] beautyOutputTextureId;
    /**
     * Held while the human action instance is destroyed in release2.
     */
    public final Object humanActionLock = new Object();

    //手势参数
    public boolean handStickerOn = false;

    //滤镜参数
    public boolean filterEnabled = false;
    /**
     * The active style and strength are what the filter was last set to. The pending values are
     * written by the API setters and copied over on the next filter pass, so changes take effect
     * at frame time.
     */
    public String filterStyle;
    public float filterStrength = 0.5f;
    public int[] filterTextureId;
    public int[] faceStickerTextureId;

    /**
     * Action mask shared by the sticker and detection code: fixed values are written when
     * rendering is switched on or off, detection sets it to 1, and updateTriggerAction ORs in the
     * sticker's own trigger bits.
     */
    public long triggerAction;

    public boolean previewEnabled = true;
    public String trackModelPath;

    /**
     * Passed as the orientation argument to detection and the face sticker pass; set to 3 when
     * rotationFlip is true and to 1 otherwise.
     */
    public int direction;
    public boolean rotationFlip = false;

    public String pendingFilterStyle;
    public float pendingFilterStrength = 0.5f;

    /**
     * Maps a public beauty index to the native parameter id. For example, public index 2 maps to
     * native parameter 4.
     */
    public int[] beautyIndices = new int[]{1, 3, 4, 5, 6, 7};

    //默认渲染开关
    public boolean stickerRenderEnabled = false;

    //设置当前显示的贴纸信息
    public String currentFaceSticker;
    public String currentHandSticker;

    //工作线程
    public RenderThread renderThread;
    /**
     * Bound to the render thread's looper; onInitCommonCtx posts a refresh task through it, and
     * release2 sets it to null.
     */
    public Handler renderHandler;

    //默认相机预览是镜像的
    public boolean previewMirrored = true;

    /**
     * Passes a null context to the main constructor, so the render thread is still started and
     * both callback objects are created.
     */
    public SenseEffectProcessor() {
        this(null);
        initialized = false;
    }

    public ProcessorApi getEffectApi() {
        return effectApi;
    }

    public void setPreviewMirroredFlag(boolean previewMirrored) {
        this.previewMirrored = previewMirrored;
    }

    public void setFrameReader(FrameReader frameReader) {
        this.frameReader = frameReader;
    }

    // 按flag创建各个SenseTime实例，只执行一次
    public void initResources(int resourceFlags) {
        // Only the first call applies its flags; later calls do nothing even with different flags.
        // release2 clears inited.
        if (!inited) {
            STLog.d("Sense time resource inited!");
            flags = resourceFlags;
            if ((flags & FLAG_HUMAN_ACTION) == FLAG_HUMAN_ACTION && humanActionNative == null
                    && AdaptConfigMgr.getInstance().getSupportCameraEffect()) {
                humanActionNative = new STMobileHumanActionNative();
                humanActionReady = true;
            }
            if ((flags & FLAG_FACE_STICKER) == FLAG_FACE_STICKER && faceSticker == null) {
                faceSticker = new STMobileStickerNative();
            }
            if ((flags & FLAG_HAND_STICKER) == FLAG_HAND_STICKER && handSticker == null) {
                handSticker = new STMobileStickerNative();
            }
            if ((flags & FLAG_BEAUTY) == FLAG_BEAUTY && beautifier == null) {
                beautifier = new STBeautifyNative();
                beautyEnabled = true;
            }
            if ((flags & FLAG_FILTER) == FLAG_FILTER) {
                filter = new STMobileStreamFilterNative();
                filterEnabled = true;
            }
            inited = true;
        }
    }

    public StickerApi getStickerApi() {
        return stickerApi;
    }

    // 带Looper的工作线程
    private class RenderThread extends Thread {
        public int priority = Process.THREAD_PRIORITY_DEFAULT;
        public Looper looper;
        public int tid = -1;

        public RenderThread(String name) {
            super(name);
        }

        public RenderThread(String name, int priority) {
            super(name);
            this.priority = priority;
        }

        /**
         * Returns null if the thread was never started. Otherwise it blocks on this object until
         * run publishes the looper or the thread ends; the constructor relies on this to bind
         * renderHandler.
         */
        public Looper getLooper() {
            if (!isAlive()) {
                return null;
            }

            // If the thread has been started, wait until the looper has been created.
            synchronized (this) {
                while (isAlive() && looper == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            return looper;
        }

        public int getTid() {
            return tid;
        }

        // 立即退出Looper
        public boolean quitLooper() {
            final Looper looperLocal = getLooper();
            if (looperLocal != null) {
                looperLocal.quit();
                return true;
            }
            return false;
        }

        // 处理完已到期的消息后退出Looper（仅API 18及以上）
        public boolean quitLooperSafely() {
            // On API 18 and above, lets already-due messages run before quitting. On older
            // versions nothing is called, but true is still returned whenever a looper exists.
            final Looper looperLocal = getLooper();
            if (looperLocal != null) {
                if (Build.VERSION.SDK_INT >= 18) {
                    looperLocal.quitSafely();
                }
                return true;
            }
            return false;
        }

        public void onLooperStarted() {
        }

        @Override
        public void run() {
            // The looper is created and published under the monitor, and notifyAll wakes any
            // getLooper caller waiting for it. After that, priority is applied and the loop runs
            // until quit.
            tid = Process.myTid();
            Looper.prepare();
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }

            try {
                Process.setThreadPriority(priority);
            } catch (Exception e) {
                e.printStackTrace();
            }

            onLooperStarted();
            Looper.loop();
            // Reached only after Looper.loop returns, so tid is -1 once the thread has quit.
            tid = -1;
        }
    }

    //初始化渲染线程
    public SenseEffectProcessor(Context context) {
        // The constructor starts the render thread and waits in getLooper until its looper exists
        // before building renderHandler.
        this.context = context;
        stickerApi = new StickerCallback();
        effectApi = new EffectCallback();

        renderThread = new RenderThread(SenseEffectProcessor.class.getSimpleName());
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
    }

    //贴纸相关接口实现
    private class StickerCallback extends StickerApi.StickerApiBase {

        @Override
        public void setFilterEnabled(boolean filterEnabled) {
            SenseEffectProcessor.this.filterEnabled = filterEnabled;
        }

        @Override
        public long getFaceStickerTrigger() {
            // Falls back to the base class value and logs an error when initResources did not
            // create a face sticker.
            if (faceSticker != null) {
                return faceSticker.getTriggerAction();
            }
            STLog.e("Face Sticker is not supported!");
            return super.getFaceStickerTrigger();
        }

        @Override
        public long getHandStickerTrigger() {
            if (handSticker != null) {
                return handSticker.getTriggerAction();
            }
            STLog.e("Hand sticker is not supported!");
            return super.getHandStickerTrigger();
        }

        @Override
        public float[] getBeautyParamsCopy() {
            // Returns a new array of the first six beauty values, so callers cannot change
            // beautyParams through it.
            float[] params = new float[6];
            System.arraycopy(beautyParams, 0, params, 0, params.length);
            return params;
        }

        @Override
        public boolean isTrackerReady() {
            return trackerReady;
        }

        @Override
        public boolean isStickerRenderEnabled() {
            return stickerRenderEnabled;
        }

        @Override
        public int addCommonGift(String gift) {
            // Stores the name even if no sticker instance exists, and returns -1 in that case. An
            // empty name turns tracking off and zeroes triggerAction; any other name refreshes the
            // trigger bits. The listener gets the native add result tagged -10000.
            int result = -1;
            currentFaceSticker = gift;
            if (faceSticker != null) {
                STLog.e("addSpecificCommonGift mCurrentFaceSticker: " + currentFaceSticker);
                result = faceSticker.addSticker(currentFaceSticker);
                if (TextUtils.isEmpty(currentFaceSticker)) {
                    trackerReady = false;
                    triggerAction = 0;
                } else {
                    updateTriggerAction(faceSticker);
                }
                if (listener != null) {
                    listener.onGiftResult(-10000, gift, result);
                }
                STLog.d("addSpecificCommonGift result: " + result);
            } else {
                STLog.e("addSpecificCommonGift error, the StFaceStickerNative is null");
            }
            return result;
        }

        @Override
        public void selectSpineGift(String gift) {
            currentHandSticker = gift;
            if (handSticker != null) {
                int result = handSticker.changeSticker(currentHandSticker);
                if (TextUtils.isEmpty(currentHandSticker)) {
                    trackerReady = false;
                    triggerAction = 0;
                } else {
                    updateTriggerAction(handSticker);
                }
                STLog.d("selectSpecificSpineGift result:  " + result);
                if (listener != null) {
                    listener.onGiftResult(-20000, gift, result);
                }
            } else {
                STLog.e("selectSpecificSpineGift error, the StHandStickerNative is null");
            }
        }

        @Override
        public void selectCommonGift(String gift) {
            currentFaceSticker = gift;
            if (faceSticker != null) {
                STLog.e("selectSpecificCommonGift mCurrentFaceSticker: " + currentFaceSticker);
                int result = faceSticker.changeSticker(currentFaceSticker);
                if (TextUtils.isEmpty(currentFaceSticker)) {
                    trackerReady = false;
                    triggerAction = 0;
                } else {
                    updateTriggerAction(faceSticker);
                }
                if (listener != null) {
                    listener.onGiftResult(-10000, gift, result);
                }
                STLog.d("selectSpecificCommonGift result: " + result);
            } else {
                STLog.e("selectSpecificCommonGift error, the StFaceStickerNative is null");
            }
        }

        @Override
        public void removeCommonGift(int id) {
            // Ids of zero or below are ignored without logging.
            if (id > 0) {
                if (faceSticker != null) {
                    STLog.e("removeSpecificCommonGift id: " + id);
                    int result = faceSticker.removeSticker(id);
                    STLog.d("removeSpecificCommonGift result:  " + result);
                } else {
                    STLog.e("removeSpecificCommonGift error, the StHandStickerNative is null");
                }
            }
        }

        @Override
        public void setEffectListener(EffectListener effectStatusListener) {
            listener = effectStatusListener;
        }

        @Override
        public boolean isStickerRenderActive() {
            return stickerRenderEnabled;
        }

        @Override
        public void setTrackerReadyFlag(boolean readyFlag) {
            trackerReady = readyFlag;
            if (renderListener != null) {
                if (readyFlag) {
                    renderListener.onStRenderOpened();
                } else {
                    renderListener.onStRenderClosed();
                }
            }
        }

        @Override
        public void setRenderOpened(boolean renderOpened) {
            // Switches sticker rendering and writes a fixed triggerAction for each state, but does
            // not touch handStickerOn or notify the render listener.
            stickerRenderEnabled = renderOpened;
            if (renderOpened) {
                triggerAction = 224L;
            } else {
                triggerAction = 96L;
            }
        }

        @Override
        public void setRenderMode(boolean renderMode) {
            // Unlike setRenderOpened, this also sets handStickerOn and notifies the render
            // listener. The listener is called before triggerAction changes when turning on, and
            // after it changes when turning off.
            stickerRenderEnabled = renderMode;
            handStickerOn = renderMode;
            if (renderMode) {
                if (renderListener != null) {
                    renderListener.onStRenderOpened();
                }
                triggerAction = 224L;
            } else {
                triggerAction = 96L;
                if (renderListener != null) {
                    renderListener.onStRenderClosed();
                }
            }
        }

        @Override
        public void setBeautyParam(int index, float value) {
            // The value is always stored locally and is forwarded to the native beautifier through
            // beautyIndices. For example, setBeautyParam(1, 0.8f) stores slot 1 and sets native
            // parameter 3. Indices 6 and above overflow beautyIndices.
            beautyParams[index] = value;
            if (beautifier != null) {
                beautifier.setParam(beautyIndices[index], beautyParams[index]);
            } else {
                STLog.e("The StBeautifyNative instance is null or value is not changed!");
            }
        }

        @Override
        public void setBeautyEnabled(boolean beautyEnabled) {
            SenseEffectProcessor.this.beautyEnabled = beautyEnabled;
        }

        @Override
        public void setTrackModelPath(String trackModelPath) {
            SenseEffectProcessor.this.trackModelPath = trackModelPath;
            STLog.d("setTrackModelPath");
        }

        @Override
        public void setPreviewEnabled(boolean previewEnabled) {
            SenseEffectProcessor.this.previewEnabled = previewEnabled;
        }

        @Override
        public void setPendingFilterStyle(String pendingFilterStyle) {
            SenseEffectProcessor.this.pendingFilterStyle = pendingFilterStyle;
        }

        @Override
        public void setPendingFilterStrengthValue(float pendingStrength) {
            SenseEffectProcessor.this.pendingFilterStrength = pendingStrength;
        }

    }

    private class EffectCallback extends ProcessorApi.ProcessorApiBase {

        /**
         * Set when a sticker pass writes its output texture and cleared before
         * processStickerTexture returns.
         */
        public boolean textureUpdated = false;
        public boolean humanActionDetectFlag = false;
        /**
         * Hands a detection result from one pass to the next within a frame. processBytes or
         * processFaceDetect fill it, and processBytesWithHumanAction consumes it and clears it.
         */
        public STHumanAction lastHumanAction;

        @Override
        public void onInitParams(FrameParams params) {
            // Runs once until release2. A null params object is only logged and leaves paramsReady
            // false, so a later call can still succeed.
            if (paramsReady) return;
            if (params != null) {
                width = params.width;
                height = params.height;
                format = params.format;
                orientation = params.orientation;
                srcRotation = params.srcRotation;
                mode = params.mode;
                // For example, 1280 by 720 gives 1280 * 720 * 3 / 2 = 1,382,400 bytes.
                yuvBuffer = new byte[width * height * 3 / 2];

                rotationFlip = params.rotationFlip;
                if (rotationFlip) {
                    direction = 3;
                } else {
                    direction = 1;
                }

                paramsReady = true;
                STLog.d("initParams OK!");
            } else {
                STLog.e("initParams error, param obj is null!");
            }
        }

        @Override
        public void onInitOpenGl(FrameParams params) {
            // Must run on the thread that owns the current GL context, because it creates native
            // contexts and output textures. Those textures use width and height, so onInitParams
            // has to run first or they are sized 0.
            if (glContextReady) return;

            GLES20.glEnable(GLES20.GL_DITHER);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);

            if ((flags & FLAG_BEAUTY) == FLAG_BEAUTY) {
                initBeauty(); //创建美颜实例
            }

            if ((flags & FLAG_FACE_STICKER) == FLAG_FACE_STICKER) {
                initFaceSticker(); //创建face sticker实例
            }

            if ((flags & FLAG_FILTER) == FLAG_FILTER) {
                initFilter(); //创建Filter实例
            }

            glContextReady = true;
            STLog.d("initOpenGlESCtx is ok!");
        }

        @Override
        public void onInitCommonCtx(FrameParams params) {
            // Posts one refresh task to the render thread when the human action flag is set; the
            // guard keeps repeated calls from posting again.
            if (commonCtxReady) return;

            if ((flags & FLAG_HUMAN_ACTION) == FLAG_HUMAN_ACTION) {
                postRefresh();
            }

            commonCtxReady = true;
            STLog.d("initCommonCtx is ok!");
        }

        @Override
        public int processYuvBuffer(ByteBuffer buffer) {
            // Reads the buffer into a texture, then runs the beauty pass and the filter pass on
            // it. The first readFrame argument is true for any format other than NV21.
            return processFilterTexture(
                    processBeautyTexture(
                            frameReader.readFrame(format != ImageFormat.NV21, buffer, null)
                    )
            );
        }

        // 纹理滤镜处理
        @Override
        public int processFilterTexture(int textureId) {
            // Only runs when both the enable switch and a created instance are present. Style and
            // strength are compared with the pending values so the native setters are called only
            // on a change.
            if (filterEnabled && filterReady) {
                //开启滤镜，并判断是否要更换其他的滤镜
                if (!filterStyle.equals(pendingFilterStyle)) {
                    filterStyle = pendingFilterStyle;
                    filter.setStyle(filterStyle);
                }

                if (filterStrength != pendingFilterStrength) {
                    filterStrength = pendingFilterStrength;
                    filter.setParam(0, filterStrength);
                }

                // A return of 0 swaps in the filter output texture; any other code leaves the
                // input texture as the result. The listener is told the current style and strength
                // on every filtered frame either way.
                int ret = filter.processTexture(textureId, width, height, filterTextureId[0]);
                if (ret == 0) {
                    textureId = filterTextureId[0];
                }

                if (listener != null) {
                    listener.onFilterChanged(filterStyle, filterStrength);
                }

            }
            return textureId;
        }

        private void postRefresh() {
            if (renderHandler != null) {
                // Does nothing after release2, because renderHandler is then null.
                renderHandler.post(new RefreshTask(SenseEffectProcessor.this));
            }
        }

        @Override
        public void onRenderStateChanged(RenderStateListener renderStateListener) {
            SenseEffectProcessor.this.renderListener = renderStateListener;
        }

        @Override
        public void onFrameReady(int textureId) {
        }

        @Override
        public void onOrientationChanged(int orientation, int displayRotation) {
            // The stored orientation takes the display rotation. Only an orientation value of 1
            // selects the flipped direction 3; every other value selects 1.
            SenseEffectProcessor.this.orientation = displayRotation;
            if (orientation == 1) {
                rotationFlip = true;
                direction = 3;
            } else {
                rotationFlip = false;
                direction = 1;
            }
        }

        @Override
        public STHumanAction detectHumanAction(byte[] imageData) {
            STHumanAction humanAction = null;
            // Detection runs only when the instance exists and the detect flag is on; otherwise
            // null is returned and stored.
            if (humanActionReady && humanActionDetectFlag) {
                // triggerAction is overwritten with 1 before each detection, replacing any bits
                // the sticker code had ORed in.
                triggerAction = 1L;
                humanAction = humanActionNative.humanActionDetect(imageData,
                        3, triggerAction, direction, width, height);

                if (humanAction != null) {
                    humanActionResult = humanAction;
                    if (listener != null && humanAction.handCount > 0) {
                        long action = humanAction.hands[0].handAction;
                        listener.onHandActionResult(-20000,
                                currentHandSticker, action);
                    }
                }
            }

            // Stored even when null, so a skipped detection clears the result read by
            // getHumanActionResult.
            lastHumanAction = humanAction;
            return humanAction;
        }

        @Override
        public STHumanAction getHumanActionResult() {
            return lastHumanAction;
        }

        @Override
        public boolean isFilterActive() {
            return filterReady;
        }

        @Override
        public void setHumanActionDetectFlag(boolean humanActionDetectFlag) {
            this.humanActionDetectFlag = humanActionDetectFlag;
            Log.e("tricker", "HumanActionDetectFlag---------> " + humanActionDetectFlag);
        }

        // 美颜实例是否创建成功
        @Override
        public boolean isBeautyReady() {
            return beautyReady;
        }

        @Override
        public boolean isStickerOrFilterActive() {

            // True when either hand stickers are on or face tracking is ready.
            return handStickerOn | trackerReady;
        }

        // 纹理美颜处理
        @Override
        public int processBeautyTexture(int textureId) {
            // Runs the beautifier without face data, so settings that need landmarks have no
            // effect on this path. Output goes to beautyTextureId[0] on return code 0.
            if (beautyEnabled && beautyReady) {

                int ret = beautifier.processTexture(
                        textureId, width, height, 0, null, beautyTextureId[0], null);
                if (ret == 0) {
                    textureId = beautyTextureId[0];
                }
                if (listener != null) {
                    listener.onTextureProcessed(ret);
                }
            }
            return textureId;
        }

        @Override
        public int processBuffer(ByteBuffer buffer, boolean enableBeauty, boolean enableFilter) {
            // Same input step as processYuvBuffer, but the caller picks which of the two passes
            // run.
            int textureId = frameReader.readFrame(format != ImageFormat.NV21, buffer, null);
            if (enableBeauty) {
                textureId = processBeautyTexture(textureId);
            }
            if (enableFilter) {
                textureId = processFilterTexture(textureId);
            }
            return textureId;
        }

        // 将数据转换成纹理后进行美颜和滤镜处理，返回最终的纹理
        @Override
        public int processBytes(byte[] data, int textureId, boolean isTexture) {

            STHumanAction humanAction = null;

            // Three cases: a positive id marked as a texture is re-read through readTexture; a
            // zero or negative id is built from the byte array; a positive id not marked as a
            // texture is used unchanged.
            if (isTexture && textureId > 0) {
                textureId = frameReader.readTexture(textureId);
            } else if (textureId <= 0) {
                textureId = frameReader.readFrame(format != ImageFormat.NV21, ByteBuffer.wrap(data), null);
            }

            // The beauty pass, including its face detection, is skipped entirely when beauty is
            // disabled, even if the instance is ready.
            if (beautyEnabled) {
                // 大眼、瘦脸、下巴参数需要人脸检测结果
                if (beautyParams[3] > 0 || beautyParams[4] > 0 || beautyParams[5] > 0) {
                    humanAction = detectHumanAction(data);
                    lastHumanAction = humanAction;
                } else {
                    // Clearing the handoff makes a later processBytesWithHumanAction run its own
                    // detection instead of reusing a stale one.
                    lastHumanAction = null;
                }

                if (beautyReady) {
                    // The beautifier gets the detection result, which may be null, and writes its
                    // human-action output into humanActionBuffer.
                    int ret = beautifier.processTexture(textureId, width, height,
                            0, humanAction, beautyTextureId[0], humanActionBuffer);
                    if (ret == 0) {
                        textureId = beautyTextureId[0];
                    }
                    if (listener != null) {
                        listener.onTextureProcessed(ret);
                    }
                }
            }

            // Same filter step as processFilterTexture, repeated inline.
            if (filterEnabled && filterReady) {
                //开启滤镜，并判断是否要更换其他的滤镜
                if (!filterStyle.equals(pendingFilterStyle)) {
                    filterStyle = pendingFilterStyle;
                    filter.setStyle(filterStyle);
                }

                if (filterStrength != pendingFilterStrength) {
                    filterStrength = pendingFilterStrength;
                    filter.setParam(0, filterStrength);
                }

                int ret = filter.processTexture(textureId, width, height, filterTextureId[0]);
                if (ret == 0) {
                    textureId = filterTextureId[0];
                }

                if (listener != null) {
                    listener.onFilterChanged(filterStyle, filterStrength);
                }

            }
            return textureId;
        }

        @Override
        public int processBytesWithHumanAction(byte[] data, int textureId) {

            STHumanAction humanAction;
            // Reuses this frame's detection from processBytes when present, so the frame is not
            // detected twice. It detects afresh only when there is data and hand stickers or
            // tracking are on.
            if (lastHumanAction != null) {
                humanAction = lastHumanAction;
            } else if (data != null && (handStickerOn || trackerReady)) {
                humanAction = detectHumanAction(data);
            } else {
                humanAction = null;
            }
            // Clearing here keeps one frame's result from being applied to the next frame.
            lastHumanAction = null;

            return processStickerTexture(textureId, humanAction);
        }

        private int processStickerTexture(int textureId, STHumanAction humanAction) {

            STHumanAction newHumanAction;

            // The pass needs both tracking on and a created instance. An empty sticker name only
            // reports code -28 to the listener and leaves the texture unchanged.
            if (trackerReady && faceStickerReady) {
                if (TextUtils.isEmpty(currentFaceSticker)) {
                    if (listener != null) {
                        listener.onStickerProcessed(-10000, currentFaceSticker, -28);
                    }
                } else {
                    // With a mirrored preview, landmarks are rotated with argument 2 and then
                    // mirrored across the width before rendering, so the sticker lines up with the
                    // displayed image.
                    if (humanAction != null && previewMirrored) {
                        newHumanAction =
                                STHumanAction.humanActionRotate(width, height, 2, false, humanAction);
                        humanAction = STHumanAction.humanActionMirror(width, newHumanAction);
                    }

                    int ret = faceSticker.processTexture(textureId, humanAction, 0, direction, width, height,
                            false, null, faceStickerTextureId[0]);
                    GlUtil.checkGlError("ljc processTexture 2");
                    // 这里返回了faceStickerTextureId
                    if (ret == 0) {
                        // On success, triggerAction follows the same rule as updateTriggerAction,
                        // and the result becomes the sticker output texture.
                        if (!stickerRenderEnabled) {
                            triggerAction = 96L;
                        } else {
                            triggerAction |= faceSticker.getTriggerAction();
                        }
                        textureId = faceStickerTextureId[0];
                        textureUpdated = true;
                    }

                    if (listener != null) {
                        listener.onStickerProcessed(-10000, currentFaceSticker, ret);
                    }
                }
            }

            if (textureUpdated) {
                textureUpdated = false;
            }

            return textureId;
        }

        // 使用FaceDetect的检测结果处理贴纸
        @Override
        public int processFaceDetect(FaceDetect mFaceDetect, int textureId) {

            // Returns the input texture untouched when the detector is absent or has not loaded
            // its resources.
            if (mFaceDetect == null || !mFaceDetect.isLoadResources()) {
                return textureId;
            }

            // Builds into lastHumanAction, so its face data is handed to the sticker pass the same
            // way a native detection would be.
            if (lastHumanAction == null) {
                lastHumanAction = new STHumanAction();
            }
            lastHumanAction.faceCount = mFaceDetect.faceCount();

            // The faces array is replaced only when faces were found; with a count of 0 the loop
            // adds nothing.
            if (lastHumanAction.faceCount > 0 ) {
                lastHumanAction.faces = new STMobileFaceInfo[lastHumanAction.faceCount];
            }

            for (int i = 0; i < lastHumanAction.faceCount; i++) {
                // Each face is copied as 106 landmark points, read one by one from the detector.
                STPoint[] points = new STPoint[106];
                for (int j = 0; j < 106; j++) {
                    float[] point = mFaceDetect.point(i,j);
                    points[j] = new STPoint(point[0], point[1]);
                }

                float[] faceBox = mFaceDetect.faceBox(i);
                STMobileFaceInfo obj = new STMobileFaceInfo();
                // Float box values are truncated to ints for the rect. The face gets a fixed score
                // of 1.0, its angles, eye distance, and its loop index as the id.
                obj.setFace(new STMobile106(new STRect((int) faceBox[0], (int) faceBox[1], (int) faceBox[2], (int) faceBox[3]), 1.0f,
                        points, mFaceDetect.yaw(i), mFaceDetect.pitch(i), mFaceDetect.roll(i), mFaceDetect.eyeDistance(i), i));
                lastHumanAction.faces[i] = obj;
            }
            return processStickerTexture(textureId, lastHumanAction);
        }

        @Override
        public void release() {
            release2();
        }
    }

    /************************************ 初始化资源 ************************************/


    // 创建
    private void initBeauty() {
        // A nonzero result leaves beautyReady false, but the output texture is still allocated and
        // the listener still receives the code.
        int result = beautifier.createInstance();

        if (result == 0) {
            beautyReady = true;
            // Native defaults are set through the ids in beautyIndices and mirrored into
            // beautyParams slots 0 to 5, so both sides start equal.
            beautifier.setParam(1, 0.36f);
            beautifier.setParam(3, 0.74f);
            beautifier.setParam(4, 0.02f);
            beautifier.setParam(5, 0.0f);
            beautifier.setParam(6, 0.0f);
            beautifier.setParam(7, 0.0f);
            beautyParams[0] = 0.36f;
            beautyParams[1] = 0.74f;
            beautyParams[2] = 0.02f;
            beautyParams[3] = 0.0f;
            beautyParams[4] = 0.0f;
            beautyParams[5] = 0.0f;
        }

        // The texture is allocated only once. Later calls keep the first size even if width or
        // height has changed.
        if (beautyTextureId == null) {
            beautyTextureId = new int[1];
            GlUtil.initEffectTexture(width, height, beautyTextureId, GLES20.GL_TEXTURE_2D);
        }

        if (listener != null) {
            listener.onBeautyInit("InitBeauty", result);
        }

        STLog.i("the result is for initBeautify " + result);
    }

    // 创建
    private void initFaceSticker() {
        // Needs the context from the constructor. On success, the trigger bits are refreshed from
        // the new instance.
        int ret = faceSticker.createInstance(context);
        if (ret == 0) {
            faceStickerReady = true;
            updateTriggerAction(faceSticker);
        }
        // gen FaceStickerTextureOut
        if (faceStickerTextureId == null) {
            faceStickerTextureId = new int[1];
            GlUtil.initEffectTexture(width, height, faceStickerTextureId, GLES20.GL_TEXTURE_2D);
            GlUtil.checkGlError("ljc gen mFaceStickerTextureOutId");
        }

        STLog.e("====ljc The result for create face sticker instance is " + ret
                + " ctx:" + EGL14.eglGetCurrentContext());

        if (listener != null) {
            listener.onStickerInit(-10000, "Init Face sticker", ret);
        }
        // Registers the shared item callback statically; release2 unregisters it when the face
        // sticker is destroyed.
        STMobileStickerNative.setCallback(itemCallback);
    }

    // 创建
    private void initFilter() {
        // Both styles start equal and empty, so no style change is applied until a new pending
        // style is set. The stored pending strength is applied on success.
        pendingFilterStyle = "";
        filterStyle = "";
        int result = filter.createInstance();
        if (result == 0) {
            filterReady = true;
            filter.setStyle(filterStyle);
            filterStrength = pendingFilterStrength;
            filter.setParam(0, filterStrength);
        }

        if (filterTextureId == null) {
            filterTextureId = new int[1];
            GlUtil.initEffectTexture(width, height, filterTextureId, GLES20.GL_TEXTURE_2D);
        }

        if (listener != null) {
            listener.onFilterInit("Init filter", result);
        }
    }

    // 销毁
    public void release2() {
        // Quits the render thread, draining due messages where supported, then drops both
        // references. Later postRefresh calls become no-ops.
        if (renderThread != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                renderThread.quitLooperSafely();
            } else {
                renderThread.quitLooper();
            }
            renderHandler = null;
            renderThread = null;
        }

        // The callback objects are dropped too, so getStickerApi and getEffectApi return null
        // after release.
        context = null;
        stickerApi = null;
        effectApi = null;
        frameReader = null;
        listener = null;
        renderListener = null;
        beautyReady = false;
        filterReady = false;
        faceStickerReady = false;
        humanActionReady = false;

        if (beautifier != null) {
            beautifier.destroyBeautify();
            beautifier = null;
        }

        if (faceSticker != null) {
            faceSticker.destroyInstance();
            faceSticker = null;
            STMobileStickerNative.setCallback(null);
        }

        // The human action instance is destroyed only while holding humanActionLock.
        synchronized (humanActionLock) {
            if (humanActionNative != null) {
                humanActionNative.destroyInstance();
                humanActionNative = null;
            }
        }

        if (filter != null) {
            filter.destroyInstance();
            filter = null;
        }

        // Clearing these lets initResources and the onInit callbacks run again.
        inited = false;
        flags = 0;
        paramsReady = false;
        commonCtxReady = false;
        glContextReady = false;

        STLog.d("Sense time is released!");
    }



    /************************************ 使用资源 ************************************/

    public STMobileStickerNative.ItemCallback itemCallback = new StickerItemCallback(this);

    private int getDeviceOrientation() {
        int direction = Accelerometer.getDirection();
        // Shifts the accelerometer direction down by one and wraps the negative case with XOR. For
        // example, direction 2 gives 1, and direction 0 gives -1, which becomes 0 ^ 3 = 3.
        int rotation = direction - 1;
        if (rotation < 0) {
            rotation = direction ^ 3;
        }
        return rotation;
    }

    private int getDisplayRotation() {
        int rotate = getDeviceOrientation();
        // With a flipped rotation, values 1 and 3 swap; 0 and 2 stay as they are.
        if (rotationFlip) {
            if (rotate == 1) {
                rotate = 3;
            } else if (rotate == 3) {
                rotate = 1;
            }
        }
        return rotate;
    }

    /**
     * While rendering is off, triggerAction is reset to a fixed value. While on, the processor's
     * trigger bits are ORed in, so bits from earlier stickers accumulate until a reset.
     */
    private void updateTriggerAction(STMobileStickerNative processor) {
        if (!stickerRenderEnabled) {
            triggerAction  = 96L;
        } else {
            triggerAction |= processor.getTriggerAction();
        }
    }

}
