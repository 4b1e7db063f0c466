/*
 * Holds the custom push permission names as constants in a nested class; each begins with the
 * application id from app.config.AppConfig followed by ".permission.".
 */
package app.config;

public final class PushPermissions {
    public static final class PushPermissionNames {
        public static final String mipushReceive = "com.wellara.ztt.permission.MIPUSH_RECEIVE";

        public static final String processPushMsg = "com.wellara.ztt.permission.PROCESS_PUSH_MSG";
        public static final String pushProvider = "com.wellara.ztt.permission.PUSH_PROVIDER";
        public static final String pushWriteProvider = "com.wellara.ztt.permission.PUSH_WRITE_PROVIDER";
        public static final String jpushMessage = "com.wellara.ztt.permission.JPUSH_MESSAGE";
    }
}
