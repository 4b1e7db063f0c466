/*
 * Combines the two tagged upload responses into a (cover, preview) URL pair. Each side is parsed
 * only if its response reports success and its tag matches its position, "1" first and "2" second,
 * as set by FirstImageMapper and SecondImageMapper; otherwise that side stays empty.
 */
package app.anchor.notice;

import android.text.TextUtils;
import android.util.Pair;

import com.quavatro.ingkee.network.http.responser.RspUpLoad;

import app.upload.UploadUrlParser;
import rx.functions.Func2;

public class CoverUploadZipper implements Func2<Pair<String, RspUpLoad>,
        Pair<String, RspUpLoad>, Pair<String, String>> {

    public final NoticeRepository repository;

    public CoverUploadZipper(NoticeRepository repository) {
        this.repository = repository;
    }

    @Override
    public Pair<String, String> call(Pair<String, RspUpLoad> firstResult, Pair<String, RspUpLoad> secondResult) {
        String first = "";
        String second = "";
        if (firstResult.second.isSuccess
                && TextUtils.equals("1", firstResult.first)) {
            first = UploadUrlParser.getInstance().parse(firstResult.second);
        }
        if (secondResult.second.isSuccess
                && TextUtils.equals("2", secondResult.first)) {
            second = UploadUrlParser.getInstance().parse(secondResult.second);
        }
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            return new Pair<>(first, second);
        } else {
            // Here at least one side is empty; a null parse result is folded into "" so callers
            // only test for emptiness. Example: cover parsed, preview failed gives (url, "").
            first = TextUtils.isEmpty(first) ? "" : first;
            second = TextUtils.isEmpty(second) ? "" : second;
            return new Pair<>(first, second);
        }
    }
}
