/*
 * Handles the toAnchorLive route by calling ActivityNavigator.openLogin with the context and
 * ignores the URI. Only NumberFormatException is caught and printed; other failures reach the
 * caller.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.contract.ActivityNavigator;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

@SchemeRoute(host = "toAnchorLive")
public class ToAnchorLiveExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
            ServiceRegistry.getInstance().get(ActivityNavigator.class).openLogin(context);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
