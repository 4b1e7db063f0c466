/*
 * Kotlin Function0 that finishes the held message center activity each time it is invoked,
 * returning null in place of a Unit value.
 */
package app.im;

import com.wellara.eos.im_biz.MessageCenterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MessageCenterFinishAction implements Function0<Unit> {

    public final MessageCenterActivity activity;

    public MessageCenterFinishAction(final MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.finish();
        return null;
    }
}
