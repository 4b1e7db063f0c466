/*
 * Turns the outcome of an rx cover upload into a Resource on the data source's errorData LiveData,
 * which carries success as well as failure. A successful response whose parsed address is
 * non-empty posts success with that address. Every other outcome posts an error with code 0.
 */
package app.anchor.prepare;

import android.text.TextUtils;

import com.wellara.eos.anchor.prepare.PrepareRoomDataSource;
import com.quavatro.ingkee.network.http.responser.RspUpLoad;

import app.api.Resource;
import app.upload.UploadUrlParser;

import rx.Subscriber;

public class CoverUploadObserver2 extends Subscriber<RspUpLoad> {
    public final PrepareRoomDataSource dataSource;

    public CoverUploadObserver2(PrepareRoomDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onNext(RspUpLoad rspUpLoad) {
        // A null response is reported as an error instead of being dereferenced.
        if (rspUpLoad == null) {
            // LiveData.setValue must run on the main thread, so the subscription has to deliver
            // its callbacks there.
            dataSource.errorData.setValue(Resource.error("rspUpLoad==null", 0));
            return;
        }
        if (rspUpLoad.isSuccess) {
            // When the flag is set but the parser yields a null or empty address, control falls
            // through to the generic failure below.
            String upLoadUrl = UploadUrlParser.getInstance().parse(rspUpLoad);
            if (!TextUtils.isEmpty(upLoadUrl)) {
                dataSource.errorData.setValue(Resource.success(upLoadUrl));
                return;
            }
        }
        dataSource.errorData.setValue(Resource.error("upload cover fail", 0));
    }

    @Override
    public void onError(Throwable e) {
        dataSource.errorData.setValue(Resource.error(e.getMessage(), 0));
    }

    @Override
    public void onCompleted() {
    }
}
