/*
 * Click listener that closes the held chat activity by calling finish, whatever view was clicked.
 */
package app.im;

import android.view.View;

import com.wellara.eos.im_biz.ImChatActivity;

/**
 * 关闭按钮监听器
 */
public class ImCloseClickListener implements View.OnClickListener {

    public final ImChatActivity activity;

    public ImCloseClickListener(final ImChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(final View v) {
        activity.finish();
    }
}
