/*
 * Turns a version name into an int by packing its first three dot-separated parts at two decimal
 * digits each, and reads the installed name for current.
 */
package app.util;

import app.serviceinfo.AppContextHolder;

/**
 * Comparable codes for version names: "1.2.3" gives 10203 (two digits per part, three parts).
 */
public class VersionCodes {

    public static int fromName(String versionName) {
        if (versionName == null) {
            return 0;
        }
        String[] parts = versionName.trim().split("\\.");
        int code = 0;
        for (int i = 0; i < 3; i++) {
            int part = 0;
            if (i < parts.length) {
                // Non-digits are stripped from each part, so "2.10.3-beta" gives 21003; missing or
                // digitless parts count 0, so "1.2" gives 10200, and parts after the third are
                // ignored.
                String digits = parts[i].replaceAll("[^0-9]", "");
                part = digits.isEmpty() ? 0 : Integer.parseInt(digits);
            }
            // A part above 99 spills into the next place: "1.100.0" gives 20000.
            code = code * 100 + part;
        }
        return code;
    }

    /**
     * The code of the installed version name.
     */
    public static int current() {
        try {
            android.content.Context context = AppContextHolder.getAppContext();
            return fromName(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            // Any failure, such as the package not being found, gives 0.
            return 0;
        }
    }
}
