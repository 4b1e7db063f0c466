/*
 * Builds the file name for a downloaded update package from the model's url and version, and
 * returns the directory path used for packages. getApkFileName falls back to a name ending in .apk
 * when anything throws, and it strips spaces from every result.
 */
package app.update.flow;

import android.text.TextUtils;

import com.wellara.eos.basecomponent.R;
import com.wellara.eos.basecomponent.update.UpdateModel;

import app.util.StoragePaths;
import app.serviceinfo.AppContextHolder;

/**
 * 获取apk文件命名
 *
 */
public class ApkFiles {

    public static String getApkFileName(UpdateModel model) {
        String defName = AppContextHolder.getString(R.string.app_name);
        String name = defName;
        StringBuilder builder = new StringBuilder();

        try {
            if (!TextUtils.isEmpty(model.url)) {
                name = model.url.substring(model.url.lastIndexOf("/") + 1);
                if (!TextUtils.isEmpty(model.version)) {
                    // Example: a name of app.apk with version 1.2.3 gives app, then _, then 123,
                    // then .apk, which is app_123.apk. A name with no dot makes substring throw,
                    // and control goes to the catch.
                    String nameBefore = name.substring(0, name.lastIndexOf(".")).trim();
                    String nameAfter = name.substring(name.lastIndexOf(".")).trim();
                    builder.append(nameBefore);
                    builder.append("_");
                    builder.append(model.version.replace(".", ""));
                    builder.append(nameAfter);
                } else {
                    builder.append(name);
                }
            } else {
                builder.append(defName);
                builder.append(".apk");
            }
        } catch (Exception e) {
            // Partial text is cleared first, so the result is name plus .apk, where name may
            // already hold the url tail.
            if (builder.length() > 0) {
                builder.delete(0, builder.length());
            }
            builder.append(name);
            builder.append(".apk");
            e.printStackTrace();
        }
        return builder.toString().trim().replace(" ", "");
    }

    public static String getApkDirectory() {
        return StoragePaths.getApkDir().getAbsolutePath();
    }
}
