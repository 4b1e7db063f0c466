/*
 * Launches PhoneRebindActivity on click with an explicit Intent built from the stored
 * AccountActivity; no data is passed to the new screen.
 */
package app.user.shop;

import android.content.Intent;
import android.view.View;

import com.wellara.eos.userpagecomponent.activity.AccountActivity;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

public class PhoneRebindOpenListener implements View.OnClickListener {
    public final AccountActivity accountActivity;

    public PhoneRebindOpenListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(accountActivity, PhoneRebindActivity.class);
        accountActivity.startActivity(intent);
    }
}
