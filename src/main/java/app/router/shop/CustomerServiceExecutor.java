/*
 * Handles the customerservice route. It reads the phonenum query value and shows a confirm dialog
 * with that number. The copy is left to CustomerServiceCallback, which calls copyFromCallback when
 * the user confirms.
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

@SchemeRoute(host = "customerservice")
public class CustomerServiceExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		try {
			// When phonenum is absent this is null, and String.format writes "null" in place of
			// the number.
			String phoneNumber = uri.getQueryParameter("phonenum");
			ConfirmDialogFactory.showCommonDialog(context, "联系客服", String.format("客服电话：%s", phoneNumber), AppContextHolder.getString(R.string.global_cancel),
					AppContextHolder.getString(R.string.dialog_copy), new CustomerServiceCallback(this, context, phoneNumber));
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
	public static void copyFromCallback(CustomerServiceExecutor executor, Context context, String copyText) {
		executor.copyText(context, copyText);
	}
}
