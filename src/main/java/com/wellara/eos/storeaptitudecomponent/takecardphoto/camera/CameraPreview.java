/*
 * Shows a live back-camera preview in a SurfaceView and lets callers take the next preview frame
 * as a photo. The surface callbacks drive the camera's life: surfaceCreated opens and configures
 * it and starts the event source, and surfaceDestroyed or a setup failure calls release, which
 * stops both. The camera field is shared by every method. It is null before the surface exists,
 * after release, or when opening failed, and each method checks it first, so calls at those times
 * do nothing.
 */
package com.wellara.eos.storeaptitudecomponent.takecardphoto.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.store.camera.CameraHelper;
import app.store.camera.PreviewCloseCallback;
import app.store.camera.PreviewEventSource;

import java.util.List;

/**
 * Camera preview surface: opens the back camera while the surface exists and focuses again each
 * time the phone comes to rest.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    public final PreviewEventSource eventSource;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        // The event source is created once here rather than per surface, so release and a later
        // surfaceCreated reuse the same one.
        eventSource = new PreviewEventSource(context);
        eventSource.setListener(new PreviewCloseCallback(this));
    }

    public boolean isReady() {
        return camera != null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = CameraHelper.openCamera();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Auto focus is chosen only when the device lists it; otherwise the camera's default
            // focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            eventSource.start();
        } catch (Exception e) {
            // Any failure while configuring or starting the preview closes the camera again, so
            // isReady reports false.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    /**
     * The phone has come to rest: focus again.
     */
    public void handleEvent() {
        if (camera != null) {
            try {
                // An exception from autoFocus is swallowed, so the preview keeps running.
                camera.autoFocus(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hands the next preview frame to the callback; that frame is the photo.
     */
    public void takePhoto(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public void release() {
        eventSource.stop();
        if (camera != null) {
            // Frame callbacks are cleared before the preview stops. Setting camera to null
            // afterwards makes the other methods treat it as closed.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
