/*
 * onCreate reads which side of the card to shoot, leaves with RESULT_CODE_ALT when no camera
 * exists, wires the four buttons and reveals them after a delay. A tap on take asks CameraPreview
 * for a photo. onFrameBitmap receives the shot, swaps the preview for the crop container and posts
 * LayoutPreviewRunnable on that container. resultBitmap is the shared state: it is set there,
 * reshaped by adjustBitmap, cropped to the centred card frame on confirm and handed to
 * CropResultCallback. Cancel clears it and returns to the preview.
 */
package com.wellara.eos.storeaptitudecomponent.takecardphoto.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellara.eos.basecomponent.base.activity.BaseActivity;
import com.wellara.eos.storeaptitudecomponent.R;

import app.store.camera.CameraHelper;
import app.store.camera.CameraLauncher;
import app.store.camera.CropResultCallback;
import app.store.camera.FrameCallback;
import app.store.camera.LayoutPreviewRunnable;
import app.store.camera.PostToUiRunnable;

/**
 * 身份证拍照：the preview with the card frame, the shot, then the crop to the frame. The saved
 * crop's path comes back with result 17 (CameraLauncher.RESULT_CODE); 18 means no camera could be
 * opened.
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The card frame as a share of the picture width; an ID card is 85.6 x 54 mm.
     */
    public static final float FRAME_WIDTH_RATIO = 0.85f;
    /**
     * About 1.585, so a frame 850 px wide is 536 px tall.
     */
    public static final float CARD_RATIO = 85.6f / 54f;

    public int takeType;
    public CameraPreview cameraPreview;
    public View hiddenView;
    public LinearLayout containerView;
    public ImageView resultImageView;
    public View resultOptionView;
    public Bitmap resultBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the front side is assumed. The hint below shows the back text only
        // for TYPE_ID_BACK.
        takeType = getIntent().getIntExtra(CameraLauncher.KEY_TAKE_TYPE, CameraLauncher.TYPE_ID_FRONT);
        // Checked before any view is looked up. The return is needed because finish only schedules
        // the close, and the lookups below would still run.
        if (!CameraHelper.hasCamera(this)) {
            setResult(CameraLauncher.RESULT_CODE_ALT);
            finish();
            return;
        }
        cameraPreview = findViewById(R.id.camera_preview);
        hiddenView = findViewById(R.id.camera_option);
        containerView = findViewById(R.id.camera_crop_container);
        resultImageView = findViewById(R.id.camera_result);
        resultOptionView = findViewById(R.id.camera_result_option);
        TextView hint = findViewById(R.id.camera_hint);
        hint.setText(takeType == CameraLauncher.TYPE_ID_BACK ? R.string.camera_hint_back : R.string.camera_hint_front);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
        findViewById(R.id.camera_result_cancel).setOnClickListener(this);
        findViewById(R.id.camera_result_ok).setOnClickListener(this);
        // The buttons show once the preview has had a moment to start.
        new Handler().postDelayed(new PostToUiRunnable(this), 500);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_close) {
            finish();
        } else if (id == R.id.camera_take) {
            // Taps made before the preview is ready are ignored, not queued.
            if (cameraPreview.isReady()) {
                cameraPreview.takePhoto(new FrameCallback(this));
            }
        } else if (id == R.id.camera_result_cancel) {
            showPreview();
        } else if (id == R.id.camera_result_ok) {
            // If no shot is held, cropToFrame returns null, and CropResultCallback receives that
            // null.
            new CropResultCallback(this).onBitmap(cropToFrame(resultBitmap));
        }
    }

    /**
     * The decoded shot, from a worker thread: shown for cropping.
     */
    public void onFrameBitmap(final Bitmap bitmap) {
        // Every view change and the resultBitmap write are moved onto the UI thread, because this
        // method is called from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultBitmap = bitmap;
                cameraPreview.setVisibility(View.GONE);
                hiddenView.setVisibility(View.GONE);
                containerView.setVisibility(View.VISIBLE);
                resultOptionView.setVisibility(View.VISIBLE);
                // Posting queues the runnable behind the pending layout of the now visible
                // container, so it can read real sizes.
                containerView.post(new LayoutPreviewRunnable(CameraActivity.this));
            }
        });
    }

    /**
     * Turns the frame upright (the sensor delivers it landscape) and scales it to the container.
     */
    public void adjustBitmap() {
        if (resultBitmap == null) {
            return;
        }
        Bitmap bitmap = resultBitmap;
        // Rotates only when a landscape shot meets a portrait container. For example, a 1920x1080
        // frame in a 1080x1800 container turns 90 degrees to 1080x1920.
        if (bitmap.getWidth() > bitmap.getHeight() && containerView.getHeight() > containerView.getWidth()) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Before its first layout the container measures 0, and createScaledBitmap rejects a size
        // of 0, so scaling waits for a real size. The picture is then stretched to fill the
        // container exactly, without keeping its aspect ratio: in the example above, 1080x1920
        // becomes 1080x1800.
        if (containerView.getWidth() > 0 && containerView.getHeight() > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, containerView.getWidth(), containerView.getHeight(), true);
        }
        resultBitmap = bitmap;
    }

    /**
     * The part of the picture inside the card frame, which is centred.
     */
    public Bitmap cropToFrame(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // With a 1080x1800 picture, width is 918, height 918 / 1.585 gives 579, left is 81 and top
        // is 610.
        int width = (int) (bitmap.getWidth() * FRAME_WIDTH_RATIO);
        // min keeps the frame inside a wide, short picture. For example, at 1080x500 the height
        // 579 is cut to 500, and the card shape is lost.
        int height = Math.min((int) (width / CARD_RATIO), bitmap.getHeight());
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void showPreview() {
        // Dropping the shot means a confirm without a new photo crops nothing.
        resultBitmap = null;
        containerView.setVisibility(View.GONE);
        resultOptionView.setVisibility(View.GONE);
        cameraPreview.setVisibility(View.VISIBLE);
        hiddenView.setVisibility(View.VISIBLE);
    }
}
