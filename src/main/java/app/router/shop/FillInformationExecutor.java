/*
 * Handles the fillinformation route by fetching ContextInitializer from the registry and calling
 * initialize with the context. Any exception from the lookup or the call is printed and swallowed.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.contract.ContextInitializer;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

@SchemeRoute(host = "fillinformation")
public class FillInformationExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
            ServiceRegistry.getInstance().get(ContextInitializer.class).initialize(context);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
}
