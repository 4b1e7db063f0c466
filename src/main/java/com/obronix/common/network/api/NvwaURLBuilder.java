package com.obronix.common.network.api;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.serviceinfo.ServiceInfoManager;
import com.quavatro.ingkee.network.http.param.IParamEntity;

import g.p.a.d.c.json.ContentGson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a parameter entity into its request: the entity's fields become paramsMap (each value as
 * text), and url is the fixed address of the annotation or the service-info address of its urlKey.
 */
public class NvwaURLBuilder {
    public String urlKey = "";
    public String url = "";
    public Map<String, Object> paramsMap = new LinkedHashMap<>();

    public void parse(IParamEntity paramEntity, RequestConfig.Url config) {
        urlKey = config.urlKey();
        url = config.url();
        JsonObject fields = ContentGson.getInstance().getGson().toJsonTree(paramEntity).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            JsonElement value = field.getValue();
            paramsMap.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        parseAfter();
    }

    /**
     * Resolves the urlKey through the service info when the annotation gives no fixed url.
     */
    public void parseAfter() {
        if (TextUtils.isEmpty(url)) {
            url = ServiceInfoManager.getInstance().getUrl(urlKey);
        }
    }
}
