/*
 * Reacts to each UserModel delivered after a WeChat sign-in and ignores null values. When the
 * model has no phone, it starts BindActivity. Otherwise it initializes ShareNavigator. Both
 * branches use the fragment reached through the host callback chain.
 */
package app.login.ui;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.wellara.eos.basecomponent.login.UserModel;
import com.wellara.eos.dalrovel.login.BindActivity;

import app.contract.ShareNavigator;
import service.registry.ServiceRegistry;

public class WechatLoginObserver implements Observer<UserModel> {
    public final WechatLoginCallback host;

    public WechatLoginObserver(WechatLoginCallback host) {
        this.host = host;
    }

    @Override
    public void onChanged(@Nullable UserModel model) {
        if (model != null) {
            Log.i("wechat login", "WXEntryActivity | onChanged");
            // TextUtils.isEmpty treats both a null phone and "" as missing, so either case starts
            // the bind page.
            if (TextUtils.isEmpty(model.phone)) {
                //if it is didn't bind phone then start bind page
                Intent intent = new Intent(host.observer.clickListener.fragment.getActivity(), BindActivity.class);
                host.observer.clickListener.fragment.startActivity(intent);
            } else {
                ServiceRegistry.getInstance().get(ShareNavigator.class).initialize(host.observer.clickListener.fragment.getContext());
            }
        }
    }
}
