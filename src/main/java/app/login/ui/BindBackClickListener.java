/*
 * Handles taps on the bind screen's back image. It clears the login view model's session first,
 * then finishes the hosting activity.
 */
package app.login.ui;

import android.view.View;

import app.login.LoginViewModel;

public class BindBackClickListener implements View.OnClickListener {
    public final BindPhoneFragment fragment;

    public BindBackClickListener(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginViewModel.getInstance().clearSession();
        fragment.getActivity().finish();
    }
}
