/*
 * Predicate for ServiceInfoCache.findFirst that accepts a ServerUrlModel whose key equals the
 * stored key. Objects.equals lets a null key match a null model key, while a null list element
 * throws NullPointerException.
 */
package app.serviceinfo;

import com.obronix.common.serviceinfo.model.ServerUrlModel;

import java.util.Objects;

import rx.functions.Func1;

public class ServerKeyMatcher implements Func1<ServerUrlModel, Boolean> {

    public final ServiceInfoCache cache;
    public final String key;

    public ServerKeyMatcher(ServiceInfoCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public Boolean call(ServerUrlModel serverUrlModel) {
        return Objects.equals((Object) serverUrlModel.key, (Object) key);
    }
}
