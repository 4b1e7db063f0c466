/*
 * Handles the main route by passing the pname and status query values, in that order, to
 * ShareNavigator.shareContent. Any exception is printed and swallowed.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.contract.ShareNavigator;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

@SchemeRoute(host = "main")
public class MainExecutor extends AnnotatedUriHandler {
	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
			String uid = uri.getQueryParameter("pname");
			String name = uri.getQueryParameter("status");
            ServiceRegistry.getInstance().get(ShareNavigator.class).shareContent(context, uid, name);
		} catch (Exception e) {
			e.printStackTrace();
		}										
	}
}
