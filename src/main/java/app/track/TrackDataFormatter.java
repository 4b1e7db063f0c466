/*
 * Turns a list of events into upload text. Each event is serialized by TrackDataDigest, events
 * that give null are skipped by the joiner, and the rest are joined with newlines, so two events
 * give "{...}\n{...}".
 */
package app.track;

import android.support.annotation.NonNull;

import java.util.List;

import app.sdk.common.base.core.function.TextJoiner;
import app.util.CollectionUtils;

/**
 * 功能: 用户统计字段的格式化
 */

public class TrackDataFormatter {

    /**
     * 字符串拼接
     *
     * @param events 需要拼接的数据
     * @return 拼接后的, 最终上传的字符串
     */
    @NonNull
    public static <T> String joinTrackData(@NonNull final List<? extends T> events) {
        return TextJoiner.withSeparator("\n").skipNulls().join(CollectionUtils.map(events, new TrackDataDigest()));
    }
}
