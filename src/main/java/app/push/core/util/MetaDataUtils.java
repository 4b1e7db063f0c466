/*
 * Reads the manifest meta-data bundle, which the push channels use to decide whether to
 * initialise.
 */
package app.push.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data, where the vendor push keys are configured.
 */
public class MetaDataUtils {

    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasMetaData(Context context) {
        Bundle bundle = getMetaData(context);
        // A null bundle and an empty one both count as no meta-data.
        return bundle != null && !bundle.isEmpty();
    }
}
