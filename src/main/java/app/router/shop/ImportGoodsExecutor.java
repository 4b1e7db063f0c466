/*
 * Handles the importgoods route by forwarding the goodsid and importState query values to the
 * registered EventReporter.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.contract.EventReporter;
import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;
import service.registry.ServiceRegistry;

/**
 * 商品上架结果通知
 */
@SchemeRoute(host = "importgoods")
public class ImportGoodsExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {

		String goodsId = uri.getQueryParameter("goodsid");
		String importState = uri.getQueryParameter("importState");
		// Nothing is reported when goodsid is missing or empty, while importState may still be
		// passed on as null.
		if (!TextUtils.isEmpty(goodsId)) {
			ServiceRegistry.getInstance().get(EventReporter.class).reportEvent(goodsId, importState);
		}


	}
}
