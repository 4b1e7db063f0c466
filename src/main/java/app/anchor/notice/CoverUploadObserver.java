/*
 * Turns the zipped cover-upload pair into a Resource on the repository's coverResult LiveData:
 * success only when both URLs are non-empty, otherwise an error that still carries the partial
 * pair.
 */
package app.anchor.notice;

import android.text.TextUtils;
import android.util.Pair;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;

public class CoverUploadObserver extends LiveDataSubscriber<Pair<String, String>> {
    public final NoticeRepository repository;

    public CoverUploadObserver(NoticeRepository repository, String functionExp, MutableLiveData liveData) {
        super(functionExp, liveData);
        this.repository = repository;
    }

    @Override
    public void onNext(Pair<String, String> result) {
        // An empty side means that upload failed or its tag did not match; for example (url, "")
        // from a failed preview upload becomes an error.
        if (TextUtils.isEmpty(result.first) || TextUtils.isEmpty(result.second)) {
            //任意为空则返回error
            repository.coverResult.setValue(Resource.<Pair<String, String>>error("图片上传失败", result));
        } else {
            repository.coverResult.setValue(Resource.success(result));
        }
    }
}
