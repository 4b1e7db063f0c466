/*
 * Holds the Weixin app id as a single compile-time constant.
 */
package app.login.model;

public class WeixinConfig {
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
}
