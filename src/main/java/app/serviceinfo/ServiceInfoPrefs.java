/*
 * Stores the settings given to init in one private SharedPreferences file: the app key, the public
 * and test URLs and hosts, and the is-public flag. Setters use apply, so getters see new values at
 * once while the disk write finishes in the background. The string getters default to an empty
 * string.
 */
package app.serviceinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class ServiceInfoPrefs {

    public static final String APP_KEY = "app_key";

    public static final String PUBLIC_URL = "public_url";
    public static final String TEST_URL = "test_url";

    public static final String PUBLIC_HOST = "public_host";
    public static final String TEST_HOST = "test_host";
    
    public static final String IS_PUBLIC = "is_public";

    /**
     * Runs when the class is first used, so AppContextHolder.setAppContext must already have run;
     * with a null context this line throws and the class fails to initialize.
     */
    public static SharedPreferences prefs = AppContextHolder.getAppContext()
            .getSharedPreferences("nvwa_service_info", Context.MODE_PRIVATE);

    public static void setAppKey(String app_key) {
        prefs.edit().putString(APP_KEY, app_key).apply();
    }

    public static void setPublicHost(String public_host) {
        prefs.edit().putString(PUBLIC_HOST, public_host).apply();
    }


    public static void setPublicUrl(String public_url) {
        prefs.edit().putString(PUBLIC_URL, public_url).apply();
    }

    public static String getPublicUrl() {
        return prefs.getString(PUBLIC_URL, "");
    }

    public static void setTestUrl(String test_url) {
        prefs.edit().putString(TEST_URL, test_url).apply();
    }

    public static String getTestUrl() {
        return prefs.getString(TEST_URL, "");
    }

    public static String getAppKey() {
        return prefs.getString(APP_KEY, "");
    }


    public static int getIsPublic() {
        // Gives 1 until setIsPublic stores another value.
        return prefs.getInt(IS_PUBLIC, 1);
    }

    public static String getPublicHost() {
        return prefs.getString(PUBLIC_HOST, "");
    }


    public static void setTestHost(String test_host) {
        prefs.edit().putString(TEST_HOST, test_host).apply();
    }
    
    

    public static String getTestHost() {
        return prefs.getString(TEST_HOST, "");
    }

    public static void setIsPublic(int isPublic) {
        prefs.edit().putInt(IS_PUBLIC, isPublic).apply();
    }
}
