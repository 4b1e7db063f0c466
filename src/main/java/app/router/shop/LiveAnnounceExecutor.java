/*
 * Handles the liveannounce route by calling ActivityNavigator.openProfile with the context. It
 * ignores the URI's query values and does not catch registry or navigator failures.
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
 * 跳转直播购公告页
 */
@SchemeRoute(host = "liveannounce")
public class LiveAnnounceExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		ServiceRegistry.getInstance().get(ActivityNavigator.class).openProfile(context);
	}
}
