/*
 * Listens for key events on the bind fragment's root view and clears the login session when the
 * back key arrives.
 */
package app.login.ui;

import android.view.KeyEvent;
import android.view.View;

import app.login.LoginViewModel;

public class BindKeyListener implements View.OnKeyListener {
    public final BindPhoneFragment fragment;

    public BindKeyListener(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginViewModel.getInstance().clearSession();
        }
        // Returning false leaves the key unconsumed, so the normal back handling still runs after
        // the session is cleared.
        return false;
    }
}
