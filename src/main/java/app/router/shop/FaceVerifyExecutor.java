/*
 * Handles the faceverify route by fetching LoginService from the service registry and calling
 * initLogin with the context. Only NumberFormatException is caught, so other failures reach the
 * caller.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.contract.LoginService;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

@SchemeRoute(host = "faceverify")
public class FaceVerifyExecutor extends AnnotatedUriHandler {
	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
            ServiceRegistry.getInstance().get(LoginService.class).initLogin(context);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}										
	}
}
