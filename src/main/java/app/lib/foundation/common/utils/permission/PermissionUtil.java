package app.lib.foundation.common.utils.permission;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import app.serviceinfo.AppContextHolder;

/**
 * Runtime permission checks against the application context.
 */
public class PermissionUtil {

    /**
     * True only when every permission is granted.
     */
    public static boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContextHolder.getAppContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
