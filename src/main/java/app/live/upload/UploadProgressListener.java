/*
 * Forwards each upload progress value into the holder's progress LiveData.
 */
package app.live.upload;

import app.upload.ProgressCallback;

/**
 * 图片上传
 */
public class UploadProgressListener implements ProgressCallback {

    public final ImageUploadHolder holder;

    public UploadProgressListener(ImageUploadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgress(float progress) {
        // setValue must run on the main thread; this listener does not switch threads itself.
        holder.progress.setValue(progress);
    }
}
