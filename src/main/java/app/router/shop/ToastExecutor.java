/*
 * Handles the toast route by showing the msg query value as a toast. An absent or empty msg shows
 * nothing, and any exception is printed and swallowed.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.router.AnnotatedUriHandler;
import app.util.ToastUtil;
import scheme.annotation.SchemeRoute;

// 显示toast
@SchemeRoute(host = "toast")
public class ToastExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
			String msg = uri.getQueryParameter("msg");
			if (!TextUtils.isEmpty(msg)) {
				ToastUtil.show(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}										
	}
}
