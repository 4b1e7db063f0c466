/*
 * Finishes the WeChat login fragment's activity when the observed boolean becomes true and the
 * fragment is still attached. A false value does nothing.
 */
package app.login.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

public class FinishOnTrueFlagObserver implements Observer<Boolean> {

    public final WechatLoginFragment fragment;

    public FinishOnTrueFlagObserver(WechatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        if (aBoolean && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
