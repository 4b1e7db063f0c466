/*
 * Handles the liveannouncelist route by calling ActivityNavigator.openMainPage with the context.
 * Nothing from the URI is read, and no exception is caught here.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.contract.ActivityNavigator;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

/**
 * 跳转直播购公告列表页
 */
@SchemeRoute(host = "liveannouncelist")
public class LiveAnnounceListExecutor extends AnnotatedUriHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull Uri uri) {
        ServiceRegistry.getInstance().get(ActivityNavigator.class).openMainPage(context);
    }
}
