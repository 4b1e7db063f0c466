/*
 * Handles the openIMPage route by parsing the uid query value as an int and passing it to
 * UserNavigator.switchUser. A missing or non-numeric uid throws NumberFormatException, which is
 * printed and swallowed like any other error.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.contract.UserNavigator;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

@SchemeRoute(host = "openIMPage")
public class OpenImPageExecutor extends AnnotatedUriHandler {
	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
			String uid = uri.getQueryParameter("uid");
            ServiceRegistry.getInstance().get(UserNavigator.class).switchUser(context, Integer.parseInt(uid));
		} catch (Exception e) {
			e.printStackTrace();
		}										
	}
}
