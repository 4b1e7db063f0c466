/*
 * Handles the miniprogram route by launching a WeChat mini program through the Open SDK. It uses
 * the app id from the manifest meta-data key WX_APP_ID and the userName, path and type query
 * values.
 */
package app.router.shop;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.router.AnnotatedUriHandler;
import scheme.annotation.SchemeRoute;

@SchemeRoute(host = "miniprogram")
public class MiniProgramExecutor extends AnnotatedUriHandler {
	@Override
	public void handle(@NonNull Context context, @NonNull Uri uri) {
		String userName = uri.getQueryParameter("userName");
		String path = uri.getQueryParameter("path");
		String miniType = uri.getQueryParameter("type");
		try {
			// GET_META_DATA is needed here so that the returned ApplicationInfo has metaData
			// filled in.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String appId = appInfo.metaData.getString("WX_APP_ID");
			IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
			WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
			req.userName = userName; // 填小程序原始id
			req.path = path; ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
			// The type value is optional and, when given, must parse as an integer such as "0". A
			// non-numeric value throws NumberFormatException, which skips sendReq and is only
			// printed.
			if (!TextUtils.isEmpty(miniType)) {
				req.miniprogramType = Integer.parseInt(miniType);// 可选打开 开发版，体验版和正式版
			}

            api.sendReq(req);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}
}
