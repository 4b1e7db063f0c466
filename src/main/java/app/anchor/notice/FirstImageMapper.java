/*
 * Tags each cover upload response with "1" so CoverUploadZipper can check that the response it
 * parses as the cover came from this stream.
 */
package app.anchor.notice;

import android.util.Pair;

import com.quavatro.ingkee.network.http.responser.RspUpLoad;

import rx.functions.Func1;

public class FirstImageMapper implements Func1<RspUpLoad, Pair<String, RspUpLoad>> {
    public final NoticeRepository repository;

    public FirstImageMapper(NoticeRepository repository) {
        this.repository = repository;
    }

    @Override
    public Pair<String, RspUpLoad> call(RspUpLoad rspUpLoad) {
        return new Pair<>("1", rspUpLoad);
    }
}
