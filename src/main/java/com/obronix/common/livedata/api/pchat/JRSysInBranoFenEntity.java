/*
 * Holds a content string and a url, each read by Gson from the JSON key of the same name.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

public class JRSysInBranoFenEntity<E> extends BaseDataEntity<E> {

    @SerializedName("content")
    public String content;
    @SerializedName("url")
    public String url;
}
