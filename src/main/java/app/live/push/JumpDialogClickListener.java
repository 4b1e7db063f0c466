/*
 * Click listener for a GlobalJumpDialogActivity. It opens the activity's url through the
 * UriNavigator from ServiceRegistry when a url is set, then closes the activity.
 */
package app.live.push;

import android.text.TextUtils;
import android.view.View;

import com.wellara.eos.dalrovel.push.GlobalJumpDialogActivity;

import service.registry.ServiceRegistry;
import app.contract.UriNavigator;

public class JumpDialogClickListener implements View.OnClickListener {

    public final GlobalJumpDialogActivity activity;

    public JumpDialogClickListener(GlobalJumpDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty url skips navigation, but the activity is still closed below.
        if (!TextUtils.isEmpty(activity.url)) {
            // openUrl gets the activity as its context and runs before finish, while the activity
            // is still active.
            ServiceRegistry.getInstance()
                    .get(UriNavigator.class)
                    .openUrl(activity, activity.url);
        }

        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
