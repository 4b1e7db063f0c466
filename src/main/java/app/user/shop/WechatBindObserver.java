/*
 * Observes a Boolean bind state for AccountActivity. When it is true, wechat_text gets a new
 * label, wechat_number_layout stops taking clicks, and an AccountWechatObserver is registered on
 * LoginViewModel's user data with the activity as owner so that the nickname gets filled in. When
 * it is false, only wechat_number_text is set to a bind prompt.
 */
package app.user.shop;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.login.LoginViewModel;
import com.wellara.eos.userpagecomponent.R;
import com.wellara.eos.userpagecomponent.activity.AccountActivity;

public class WechatBindObserver implements Observer<Boolean> {
    public final AccountActivity accountActivity;

    public WechatBindObserver(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        if (aBoolean) {
            TextView wechatText = accountActivity.findViewById(R.id.wechat_text);
            wechatText.setText("关联微信号");

            View wechatNumberLayout = accountActivity.findViewById(R.id.wechat_number_layout);
            wechatNumberLayout.setClickable(false);

            LoginViewModel.getInstance().getUserData().observe(accountActivity, new AccountWechatObserver(this));

        } else {
            TextView wechatNumberText = accountActivity.findViewById(R.id.wechat_number_text);
            wechatNumberText.setText("去绑定");
        }
    }
}
