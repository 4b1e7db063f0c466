/*
 * Gson maps a content string from key c and a list of Template entries, each holding url, word,
 * color and a template name.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.List;

public class BusinessTipsInPubMessageEntity<E> extends BaseDataEntity<E> {

    @SerializedName("templates")
    public List<Template> templates;
    @SerializedName("c")
    public String content;

    public static class Template {
        @SerializedName("url")
        public String url;
        @SerializedName("word")
        public String word;//昵称
        @SerializedName("color")
        public String color;
        /**
         * The Java name differs from the JSON key template, so only this annotation links them.
         */
        @SerializedName("template")
        public String templateName;//渲染格式
    }
}
