/*
 * Observes UserModel changes and shows profile.getWechatNick() in wechat_number_text, reaching the
 * activity through the WechatBindObserver that created it; that observer registers this one on the
 * user data only when the bind state is true.
 */
package app.user.shop;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.wellara.eos.basecomponent.login.UserModel;
import com.wellara.eos.userpagecomponent.R;

public class AccountWechatObserver implements Observer<UserModel> {
    public final WechatBindObserver wechatBindObserver;

    public AccountWechatObserver(WechatBindObserver wechatBindObserver) {
        this.wechatBindObserver = wechatBindObserver;
    }

    @Override
    public void onChanged(@Nullable UserModel userModel) {
        TextView wechatNumberText = wechatBindObserver.accountActivity.findViewById(R.id.wechat_number_text);
        wechatNumberText.setText(userModel.profile.getWechatNick());
    }
}
