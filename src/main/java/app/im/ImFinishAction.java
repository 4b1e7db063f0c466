/*
 * Kotlin Function0 that finishes the held chat activity each time it is invoked and returns null
 * as its Unit result.
 */
package app.im;

import com.wellara.eos.im_biz.ImChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 关闭页面
 */
public class ImFinishAction implements Function0<Unit> {

    public final ImChatActivity activity;

    public ImFinishAction(final ImChatActivity activity) {
        this.activity = activity;
    }

    @Override public Unit invoke() {
        activity.finish();
        return null;
    }
}
