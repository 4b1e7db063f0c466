/*
 * Forwards every click to LoginViewModel.getInstance().registerEmptyCallback(), ignoring the
 * clicked view and keeping the AccountActivity it was built with in a public field.
 */
package app.user.shop;

import android.view.View;

import app.login.LoginViewModel;
import com.wellara.eos.userpagecomponent.activity.AccountActivity;

public class AccountActionListener implements View.OnClickListener {
    public final AccountActivity accountActivity;

    public AccountActionListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onClick(View v) {
        LoginViewModel.getInstance().registerEmptyCallback();
    }
}
