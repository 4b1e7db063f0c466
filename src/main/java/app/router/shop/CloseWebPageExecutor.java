/*
 * Handles the closeWebPage route by finishing the activity passed in as context; a failed cast or
 * finish is only printed.
 */
package app.router.shop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;

@SchemeRoute(host = "closeWebPage")
public class CloseWebPageExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
			((Activity) context).finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
