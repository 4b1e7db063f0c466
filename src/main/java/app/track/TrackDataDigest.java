/*
 * Serializes one event with the shared ContentGson instance, and turns a null or empty result into
 * null.
 */
package app.track;

import g.p.a.d.c.json.ContentGson;
import android.text.TextUtils;
import rx.functions.Func1;

/**
 * 功能: 将事件实例转化为JSON
 */
public final class TrackDataDigest implements Func1 {

    @Override
    public String call(Object event) {
        String json = ContentGson.getInstance().toJson(event);
        return TextUtils.isEmpty(json) ? null : json;
    }
}
