/*
 * Handles the morepage route by showing a confirm dialog that asks the user to open the url query
 * value in a desktop browser. Its copy button's MorePageCallback copies that link back through
 * copyFromCallback.
 */
package app.router.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.wellara.eos.schemecomponent.R;

import app.router.AnnotatedUriHandler;
import app.ui.dialog2.ConfirmDialogFactory;
import app.serviceinfo.AppContextHolder;
import scheme.annotation.SchemeRoute;

@SchemeRoute(host = "morepage")
public class MorePageExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
			String link = uri.getQueryParameter("url");
			// A missing url is formatted as "null" in the message text.
			ConfirmDialogFactory.show(context, String.format("更多操作请打开电脑浏览器访问%s （手机号登录访问）", link), AppContextHolder.getString(R.string.global_cancel),
					"复制", false, new MorePageCallback(this, context, link));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}										
	}

	/**
	 * Replaces the primary clip with the text as plain text under a fixed label.
	 */
	private void copyText(Context context, String copyText) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("Label", copyText);
		cmb.setPrimaryClip(clipData);
	}

	/**
	 * Static bridge that lets the callback reach private copyText on the executor that opened the
	 * dialog.
	 */
	public static void copyFromCallback(MorePageExecutor executor, Context context, String copyText) {
		executor.copyText(context, copyText);
	}
}
