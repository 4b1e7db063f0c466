/*
 * Click handler that opens the login screen: any click starts LoginActivity with an Intent built
 * from the host fragment's activity and launched through that fragment.
 */
package app.login.ui;

import android.content.Intent;
import android.view.View;

import com.wellara.eos.dalrovel.login.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    public final WechatLoginFragment host;

    public LoginClickListener(WechatLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.getActivity(), LoginActivity.class);
        host.startActivity(intent);
    }
}
