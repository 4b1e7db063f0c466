/*
 * Click listener that finishes the held message center activity on any click; the clicked view is
 * not read.
 */
package app.im;

import android.view.View;

import com.wellara.eos.im_biz.MessageCenterActivity;

public class MessageCenterCloseClickListener implements View.OnClickListener {

    public final MessageCenterActivity activity;

    public MessageCenterCloseClickListener(final MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
