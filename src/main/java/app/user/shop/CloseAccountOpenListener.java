/*
 * Opens CloseAccountActivity on click, starting it from the stored AccountActivity with an
 * explicit Intent that carries no extras; the account screen is not finished.
 */
package app.user.shop;

import android.content.Intent;
import android.view.View;

import com.wellara.eos.userpagecomponent.activity.AccountActivity;
import com.wellara.eos.userpagecomponent.activity.CloseAccountActivity;

public class CloseAccountOpenListener implements View.OnClickListener {
    public final AccountActivity accountActivity;

    public CloseAccountOpenListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onClick(View v) {
        accountActivity.startActivity(new Intent(accountActivity, CloseAccountActivity.class));
    }
}
