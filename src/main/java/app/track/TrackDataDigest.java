package app.track;

import app.sdk.common.json.JsonUtils;
import app.sdk.stats.collect.track.util.StringUtils;
import reactive.function.Mapper;

/**
 * 功能: 将事件实例转化为JSON
 */
public final class TrackDataDigest implements Mapper {

    @Override
    public String call(Object event) {
        // Empty JSON becomes null so the joiner's skipNulls drops the entry.
        String json = JsonUtils.toJson(event);
        return StringUtils.isEmpty(json) ? null : json;
    }
}
