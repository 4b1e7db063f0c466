/*
 * String identifiers for login platforms, passed as platformType or platform in login and tracking
 * calls. PlatformDef is a memberless source-retention annotation, discarded at compile time.
 */
package app.login.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LoginPlatform {

    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WEIXIN = "weixin";
    public static final String PLATFORM_PHONE = "phone";
    public static final String PLATFORM_WEIBO = "weibo";
    public static final String PLATFORM_FACEBOOK = "fb";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformDef {
    }
}
