/*
 * Finishes the login fragment's activity once the observed flag turns true. A false value or a
 * detached fragment returns without doing anything.
 */
package app.login.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

public class LoginFinishObserver implements Observer<Boolean> {
    public final LoginFragment fragment;

    public LoginFinishObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean o) {
        if (!o) return;
        if (fragment.getActivity() == null) return;
        fragment.getActivity().finish();
    }
}
