package app.im;

import com.wellara.eos.im_biz.MessageCenterActivity;

import j.ja;

public class MessageCenterFinishAction implements j.l.a.a_2<ja> {

    public final MessageCenterActivity activity;

    public MessageCenterFinishAction(final MessageCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the message center activity when invoked and always returns null.
     */
    @Override
    public ja invoke() {
        activity.finish();
        return null;
    }
}
