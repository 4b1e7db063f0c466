package com.wellara.eos.webviewcomponent.api_impl.info;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Gson maps the JSON keys method_name and params onto these two fields.
 */
public class WebCallNativeResultInfo {

    @SerializedName("method_name")
    public String methodName;

    @SerializedName("params")
    public HashMap<String, Object> params;

}
