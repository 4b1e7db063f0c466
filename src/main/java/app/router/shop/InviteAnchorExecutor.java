/*
 * Handles the inviteanchor route by passing the url query value to LoginService.login with the
 * context.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.contract.LoginService;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

@SchemeRoute(host = "inviteanchor")
public class InviteAnchorExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {

		String content = uri.getQueryParameter("url");
		// A missing or empty url skips the call entirely. Inside, only NumberFormatException is
		// caught and printed.
		if (!TextUtils.isEmpty(content)) {
			try {
                ServiceRegistry.getInstance().get(LoginService.class).login(context, content);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
}
