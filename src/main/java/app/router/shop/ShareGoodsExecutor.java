/*
 * Handles the sharegoods route by showing the share dialog fragment for the goodsid query value,
 * titled with the share_title_goods string.
 */
package app.router.shop;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.wellara.eos.schemecomponent.R;

import app.router.AnnotatedUriHandler;
import app.share.wx.DialogHelper;
import app.serviceinfo.AppContextHolder;
import scheme.annotation.SchemeRoute;

// 分享商品页
@SchemeRoute(host = "sharegoods")
public class ShareGoodsExecutor extends AnnotatedUriHandler {

	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		String goodsId = uri.getQueryParameter("goodsid");
		// An empty goodsid gives nothing to share. Only an AppCompatActivity supplies the support
		// fragment manager the dialog is shown on.
		if (!TextUtils.isEmpty(goodsId) && context instanceof AppCompatActivity) {
			DialogHelper dialog = DialogHelper.Companion.newInstance("", 7, 2, goodsId, AppContextHolder.getString(R.string.share_title_goods));
			dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ShareGoodsSchemeExecutor");
		}

	}
}
