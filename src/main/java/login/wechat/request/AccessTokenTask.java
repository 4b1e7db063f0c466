/*
 * Runs one GET to a WeChat token URL on a background thread, parses the JSON into an
 * AccessTokenBean and reports on the main thread. doInBackground yields null on a network or parse
 * failure. onPostExecute turns null into listener.onError and anything else into onJsonResult,
 * both carrying the requestType given at construction.
 */
package login.wechat.request;

import android.os.AsyncTask;

import com.obronix.common.login.we_chat.bean.AccessTokenBean;

import sdk.network.base.http.client.HttpClientHolder;

import okhttp3.Request;
import okhttp3.Response;

import login.wechat.callback.RequestJsonListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用AsyncTask来处理请求
 */
public class AccessTokenTask extends AsyncTask<String, Integer, Object> {

    public static final String TAG = "RequestJsonAsyncTask";
    public RequestJsonListener listener;
    /**
     * Echoed back to the listener so that WxAccount can tell this step from the user-info step.
     */
    public int requestType;

    public AccessTokenTask(int reqType) {
        requestType = reqType;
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

        AccessTokenBean tokenBean = null;
        // Only the JSONObject constructor can throw here, so tokenBean stays null only when the
        // body is not a JSON object. Missing keys become empty strings, or 0 for expires_in, so an
        // error response still yields a bean whose errcode is non-empty.
        try {
            JSONObject jSonObject = new JSONObject(html);
            tokenBean = new AccessTokenBean();
            tokenBean.errcode = jSonObject.optString("errcode");
            tokenBean.errmsg = jSonObject.optString("errmsg");
            tokenBean.access_token = jSonObject.optString("access_token");
            tokenBean.expires_in = jSonObject.optLong("expires_in");
            tokenBean.refresh_token = jSonObject.optString("refresh_token");
            tokenBean.openid = jSonObject.optString("openid");
            tokenBean.scope = jSonObject.optString("scope");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (tokenBean == null) {
            return null;
        }
        return tokenBean;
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
    public static String fetchJson(String urlStr) throws Exception {
        // Synchronous call on the shared OkHttp client, which must stay off the main thread; the
        // body text is returned whatever the HTTP status, and exceptions propagate to
        // doInBackground, which turns them into null.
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
