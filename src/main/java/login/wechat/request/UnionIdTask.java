/*
 * Fetches a WeChat user-info URL on a background thread, parses the JSON into a WxUserInfo and
 * reports on the main thread. doInBackground yields null when the request throws or the JSON
 * cannot be read. onPostExecute turns null into listener.onError and any parsed object into
 * onJsonResult. Both calls carry the requestType given at construction.
 */
package login.wechat.request;

import android.os.AsyncTask;

import com.obronix.common.login.we_chat.bean.WxUserInfo;

import sdk.network.base.http.client.HttpClientHolder;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import login.wechat.callback.RequestJsonListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用AsyncTask来处理请求
 */
public class UnionIdTask extends AsyncTask<String, Integer, Object> {

	public static final String TAG = "RequestUnionIdAsyncTask";
	public RequestJsonListener listener;
	/**
	 * Echoed back so that WxAccount routes the result to its user-info branch.
	 */
	public int requestType;

	public UnionIdTask(int reqType) {
		this.requestType = reqType;
	}

	@Override
	public Object doInBackground(String... params) {
		// Only the first URL passed to execute is used.
		String urlStr = params[0];
		String html = null;
		try {
			html = fetchJson(urlStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (html == null) {
			return null;
		}

		WxUserInfo userInfo = null;
		try {
			// Missing string fields become empty strings and sex becomes 0.
			JSONObject jSonObject = new JSONObject(html);
			userInfo = new WxUserInfo();
			userInfo.errcode = jSonObject.optString("errcode");
			userInfo.errmsg = jSonObject.optString("errmsg");
			userInfo.openid = jSonObject.optString("openid");
			userInfo.nickname = jSonObject.optString("nickname");
			userInfo.sex = jSonObject.optInt("sex");
			userInfo.province = jSonObject.optString("province");
			userInfo.city = jSonObject.optString("city");
			userInfo.country = jSonObject.optString("country");
			userInfo.headimgurl = jSonObject.optString("headimgurl");
			// privilege stays null when the key is absent and becomes a list of the array's
			// strings when present.
			userInfo.privilege = null;
			if (jSonObject.has("privilege")) {
				JSONArray listjson = jSonObject.optJSONArray("privilege");
				userInfo.privilege = new ArrayList<String>();
				for (int i = 0; i < listjson.length(); i++) {
					userInfo.privilege.add(listjson.getString(i));
				}
			}
			userInfo.unionid = jSonObject.optString("unionid");
		} catch (JSONException e) {
			e.printStackTrace();
			// Cleared because the object may already be half filled when getString on a privilege
			// entry or the constructor throws; the whole result is then dropped.
			userInfo = null;
		}
		if (userInfo == null) {
			return null;
		}

		return userInfo;
	}

	@Override
	public void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Without a listener the result is dropped.
		if (result == null) {
			if (listener != null) {
				listener.onError(requestType);
			}
		} else {
			if (listener != null) {
				listener.onJsonResult(result, requestType);
			}
		}
	}

	public void setOnRequestJsonListener(RequestJsonListener listener) {
		this.listener = listener;
	}

	/**
	 * return the json of the urlStr http request.
	 */
	@Deprecated
	private String fetchJson(String urlStr) throws Exception {
		// Synchronous call on the shared OkHttp client that returns the body text whatever the
		// HTTP status; exceptions reach doInBackground, which turns them into null.
		Request request = new Request.Builder()
				.get()
				.url(urlStr)
				.header("Content-Type", "application/x-www-form-urlencoded")
				.header("Connection", "close")
				.build();

		Response response = HttpClientHolder.getClient().newCall(request).execute();
		return response.body().string();
	}
}
