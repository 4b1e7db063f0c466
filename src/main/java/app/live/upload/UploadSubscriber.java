/*
 * Rx subscriber that turns an upload response into a Resource on the holder's result LiveData. A
 * successful response with a non-empty parsed URL becomes success(url). A null response, an
 * unsuccessful response, an empty URL or a stream error becomes an error with code 0.
 */
package app.live.upload;

import android.text.TextUtils;

import com.quavatro.ingkee.network.http.responser.RspUpLoad;

import app.api.Resource;
import app.upload.UploadUrlParser;
import rx.Subscriber;

public class UploadSubscriber extends Subscriber<RspUpLoad> {

    public final ImageUploadHolder holder;

    public UploadSubscriber(ImageUploadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The error message comes from the throwable; the other error paths use an empty message.
        holder.result.setValue(Resource.error(e.getMessage(), 0));
    }

    @Override
    public void onNext(RspUpLoad rspUpLoad) {
        // A null response is reported as an error instead of failing on field access.
        if (rspUpLoad == null) {
            holder.result.setValue(Resource.error("", 0));
            return;
        }

        if (rspUpLoad.isSuccess) {
            String url = UploadUrlParser.getInstance().parse(rspUpLoad);
            // A response flagged successful whose parsed URL is null or empty still ends as an
            // error.
            if (!TextUtils.isEmpty(url)) {
                holder.result.setValue(Resource.success(url));
            } else {
                holder.result.setValue(Resource.error("", 0));
            }
        } else {
            holder.result.setValue(Resource.error("", 0));

        }
    }
}
