/*
 * Observes UserModel changes and writes each model's phone field into the phone_number_text view
 * of the AccountActivity passed in at construction.
 */
package app.user.shop;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.wellara.eos.basecomponent.login.UserModel;
import com.wellara.eos.userpagecomponent.R;
import com.wellara.eos.userpagecomponent.activity.AccountActivity;

public class AccountPhoneObserver implements Observer<UserModel> {
    public final AccountActivity accountActivity;

    public AccountPhoneObserver(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    /**
     * The view is looked up again on every change, so phone_number_text must be in the activity's
     * current layout whenever an update arrives.
     */
    @Override
    public void onChanged(@Nullable UserModel userModel) {
        ((TextView) accountActivity.findViewById(R.id.phone_number_text)).setText(userModel.phone);
    }
}
