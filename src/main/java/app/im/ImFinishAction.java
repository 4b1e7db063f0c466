package app.im;

import com.wellara.eos.im_biz.ImChatActivity;

import j.ja;

/**
 * 关闭页面
 */
public class ImFinishAction implements j.l.a.a_2<ja> {

    public final ImChatActivity activity;

    public ImFinishAction(final ImChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the chat activity when invoked and always returns null.
     */
    @Override public ja invoke() {
        activity.finish();
        return null;
    }
}
