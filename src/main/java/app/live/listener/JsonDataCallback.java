/*
 * Callback with three outcomes: a typed result, a raw JSONObject, or an NvwaError.
 */
package app.live.listener;

import com.obronix.common.baselibcomponent.http.NvwaError;

import org.json.JSONObject;

public interface JsonDataCallback<T> {

    void onData(T data);

    void onJsonData(JSONObject data);

    void onError(NvwaError error);
}
