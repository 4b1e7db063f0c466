/*
 * Closes the host activity of a WechatLoginFragment when a true value arrives, as long as the
 * fragment still has an activity. A false value leaves it open.
 */
package app.login.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

public class FinishOnTrueObserver implements Observer<Boolean> {
    public final WechatLoginFragment fragment;

    public FinishOnTrueObserver(WechatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        if (aBoolean && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
