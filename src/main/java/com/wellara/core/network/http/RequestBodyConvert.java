/*
 * Turns request parameters into OkHttp bodies in four forms: JSON of a BaseRequest's reqBody map,
 * JSON of any map sent as plain text, the raw bytes of a single-entry map, or form fields built
 * from a BaseRequest and its reqBody. Every JSON step uses the shared ContentGson instance.
 */
package com.wellara.core.network.http;

import com.wellara.core.network.model.BaseRequest;
import com.wellara.core.network.utils.NetworkLogger;

import g.p.a.d.c.json.ContentGson;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBodyConvert {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    public static final MediaType TEXT_ONLY = MediaType.parse("text/plain");

    public static RequestBody convertForJSON(BaseRequest baseRequest) {
        String params = "";
        // A null or empty reqBody sends an empty body, not an empty JSON object.
        if (baseRequest.reqBody != null && baseRequest.reqBody.size() > 0) {
            params = ContentGson.getInstance().toJson(baseRequest.reqBody);
        }
        return RequestBody.create(JSON, params);
    }

    public static RequestBody mapForBody(Map<String, Object> map){
        String params = "";
        // The map must be non-null, and an empty map yields an empty body.
        if(map.size() > 0){
            params = ContentGson.getInstance().toJson(map);
        }
        return RequestBody.create(TEXT, params);
    }

    public static RequestBody convertForByte(Map<String, Object> map){
        byte[] datas = new byte[0];
        Set<String> set = map.keySet();
        Iterator<String> it = set.iterator();
        // An empty map gives a zero-length body. With one entry, its value must be a byte[] or the
        // cast throws.
        if(map.size() > 1){
            throw new IllegalArgumentException("byteParam只能存在唯一一个byte[]参数");
        }
        while (it.hasNext()){
            datas = (byte[])map.get(it.next());
        }
        return RequestBody.create(TEXT, datas);
    }

    public static RequestBody convertForForm(BaseRequest baseRequest) {
        FormBody.Builder builder = new FormBody.Builder();
        String jsonString = ContentGson.getInstance().toJson(baseRequest);
        NetworkLogger.d(jsonString);
        try {
            // Each top-level field of the serialized request becomes a form field, read with
            // getString. If parsing fails, the error is only logged and the reqBody entries are
            // still added below.
            JSONObject jsonObject = new JSONObject(jsonString);
            for (Iterator keys = jsonObject.keys(); keys.hasNext(); ) {
                String name = (String) keys.next();
                String value = jsonObject.getString(name);
                builder.add(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (baseRequest.reqBody != null) {
            for (String key : baseRequest.reqBody.keySet()) {
                builder.add(key, baseRequest.reqBody.get(key).toString());
            }
        }
        return builder.build();
    }

}
