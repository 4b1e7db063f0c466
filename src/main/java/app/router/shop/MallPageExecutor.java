/*
 * Handles the mallpage route only when the context is a WebViewActivity. It first calls
 * ShareNavigator.initialize with that activity, then finishes it; any other context makes the call
 * a no-op.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity;

import app.contract.ShareNavigator;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

@SchemeRoute(host = "mallpage")
public class MallPageExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {

		if (context instanceof WebViewActivity) {
            ServiceRegistry.getInstance().get(ShareNavigator.class).initialize(context);
			((WebViewActivity) context).finish();
		}

	}
}
