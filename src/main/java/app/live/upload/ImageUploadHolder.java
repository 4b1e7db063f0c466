/*
 * Runs one image upload through UploadUrlParser. Progress and the final Resource are published in
 * LiveData fields that observers watch.
 */
package app.live.upload;

import android.arch.lifecycle.MutableLiveData;

import app.api.Resource;
import app.upload.ProgressCallback;
import app.upload.UploadRequest;
import app.upload.UploadUrlParser;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 图片上传
 */
public class ImageUploadHolder {

    public MutableLiveData<Resource> result = new MutableLiveData<>();
    public MutableLiveData<Float> progress = new MutableLiveData<>();
    /**
     * Routes upload progress into the progress LiveData.
     */
    public ProgressCallback progressListener = new UploadProgressListener(this);

    public void upload(String localPath) {
        // Results are switched to the main thread because UploadSubscriber uses setValue, which
        // LiveData allows only there.
        UploadUrlParser.getInstance()
                .upload(new UploadRequest(localPath), progressListener)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadSubscriber(this));
    }
}
