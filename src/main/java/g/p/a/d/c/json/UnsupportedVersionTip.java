/*
 * Supplies the fallback JSON object that ContentGson parses into a text entity when a message type
 * is unknown.
 */
package g.p.a.d.c.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本不支持时，提示文本信息字符串，写在这里
 */
public class UnsupportedVersionTip {


    //Gson解析时，如果遇到不认识的类型，对应的content使用这里的默认Json来承接
    public static final String UNSUPPORTED_CONTENT_JSON = "{\n" +
            "\t\t\t\t\t\"content\": \"【此版本不支持此类型的消息，请升级！】\"\n" +
            "\t\t\t\t},";


    /**
     * 得到版本不支持时的提示JSON字符串
     */
    public static JSONObject getUnsupportedJson() {
        // On a JSONException the stack trace is printed and null is returned, so callers get null
        // instead of an exception.
        JSONObject object = null;
        try {
            object = new JSONObject(UNSUPPORTED_CONTENT_JSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
