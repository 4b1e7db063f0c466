/*
 * Acts on user data loaded after a WeChat login on the phone login screen. It reaches the
 * LoginFragment through the chain of callback, token observer and button listener. A null model is
 * ignored.
 */
package app.login.ui;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import app.contract.ShareNavigator;
import service.registry.ServiceRegistry;
import com.wellara.eos.basecomponent.login.UserModel;
import com.wellara.eos.dalrovel.login.BindActivity;

public class WechatUserModelObserver implements Observer<UserModel> {
    public final WechatTokenCallback wechatCallback;

    public WechatUserModelObserver(WechatTokenCallback wechatCallback) {

        this.wechatCallback = wechatCallback;
    }

    @Override
    public void onChanged(@Nullable UserModel userModel) {
        if (userModel != null) {
            Log.i("wechat login", "WXEntryActivity | onChanged");
            // users without a phone number still have to bind one
            if (TextUtils.isEmpty(userModel.phone)) {
                // With no phone number, the fragment starts BindActivity. Otherwise the share
                // navigator service is initialized with the fragment's context.
                Intent intent = new Intent(wechatCallback.wechatObserver.wechatClickListener.fragment.getActivity(), BindActivity.class);
                wechatCallback.wechatObserver.wechatClickListener.fragment.startActivity(intent);
            } else {
                ServiceRegistry.getInstance().get(ShareNavigator.class).initialize(wechatCallback.wechatObserver.wechatClickListener.fragment.getContext());
            }
        }
    }
}
