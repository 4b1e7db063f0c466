/*
 * Tags each preview-image upload response with "2", the value CoverUploadZipper requires before
 * parsing the second element.
 */
package app.anchor.notice;

import android.util.Pair;

import com.quavatro.ingkee.network.http.responser.RspUpLoad;

import rx.functions.Func1;

public class SecondImageMapper implements Func1<RspUpLoad, Pair<String, RspUpLoad>> {
    public final NoticeRepository repository;

    public SecondImageMapper(NoticeRepository repository) {
        this.repository = repository;
    }

    @Override
    public Pair<String, RspUpLoad> call(RspUpLoad rspUpLoad) {
        return new Pair<>("2", rspUpLoad);
    }
}
