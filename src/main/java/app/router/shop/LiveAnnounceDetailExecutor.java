/*
 * Handles the liveannouncedetail route. After two guards, it opens a page through
 * ActivityNavigator with the current user id and the liveAnnounceID query value.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.contract.ActivityNavigator;
import app.login.LoginViewModel;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

/**
 * 跳转直播购公告详情页
 */
@SchemeRoute(host = "liveannouncedetail")
public class LiveAnnounceDetailExecutor extends AnnotatedUriHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull Uri uri) {
        long uid = LoginViewModel.getInstance().getUidOrZero();
        // A zero uid from getUidOrZero ends the call before the URI is read.
        if (uid == 0) {
            return;
        }
        String liveAnnounceID = uri.getQueryParameter("liveAnnounceID");
        if (TextUtils.isEmpty(liveAnnounceID)) {
            return;
        }
        // The uid goes in as a decimal string in both the first and third arguments; for example,
        // uid 1024 gives "1024" twice.
        ServiceRegistry.getInstance().get(ActivityNavigator.class).openPageWithParams(context, String.valueOf(uid), liveAnnounceID, String.valueOf(uid));
    }
}
