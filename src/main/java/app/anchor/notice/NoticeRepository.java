/*
 * Runs the two network flows of notice creation and publishes their outcomes through two LiveData
 * fields. createNotice posts a LiveNoticeParam and lets CreateNoticeObserver write createResult;
 * uploadCovers uploads the cover and preview images in parallel, tags and zips the responses, and
 * lets CoverUploadObserver write coverResult. Callers learn results only by observing the
 * LiveData.
 */
package app.anchor.notice;

import android.util.Pair;

import com.wellara.eos.anchor.bean.LiveNoticeParam;
import com.wellara.eos.anchor.entity.LiveNoticeCreateEntity;
import com.quavatro.ingkee.network.http.responser.RspUpLoad;
import com.obronix.common.network.api.RspNvwaDefault;

import android.arch.lifecycle.MutableLiveData;
import app.api.RequestHelper;
import app.upload.UploadRequest;
import app.upload.UploadUrlParser;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NoticeRepository {
    /**
     * Raw LiveData; NoticeViewModel exposes them typed as a Resource of the created entity and of
     * the URL pair.
     */
    public MutableLiveData createResult = new MutableLiveData<>();
    public MutableLiveData coverResult = new MutableLiveData<>();

    private Observable<RspNvwaDefault<LiveNoticeCreateEntity>> buildCreateCall(LiveNoticeParam param) {
        return RequestHelper.post(param, new RspNvwaDefault<>(LiveNoticeCreateEntity
                .class), (byte) 0);
    }

    public void createNotice(LiveNoticeParam param) {
        Observable<RspNvwaDefault<LiveNoticeCreateEntity>> mObserver = buildCreateCall(param);

        mObserver.subscribe(new CreateNoticeObserver(this,
                "LiveNoticeCreate", createResult));

    }

    public void uploadCovers(String cover, String image) {
        //连接两个observable，使用map转换结果类型（添加标识符），再使用zipWith统一处理后续
        Observable<Pair<String, RspUpLoad>> first = UploadUrlParser.getInstance()
                .upload(new UploadRequest(cover))
                .map(new FirstImageMapper(this));

        Observable<Pair<String, RspUpLoad>> second = UploadUrlParser.getInstance()
                .upload(new UploadRequest(image))
                .map(new SecondImageMapper(this));

        // zipWith emits once both uploads have emitted, and an error in either goes to the
        // observer instead of the zipper; observeOn moves delivery to the main thread because the
        // observer calls LiveData.setValue.
        first.zipWith(second, new CoverUploadZipper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoverUploadObserver(this,
                        "uploadCoverLiveData", coverResult));

    }


}
