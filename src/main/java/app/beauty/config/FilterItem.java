/*
 * One filter entry parsed from JSON, with a default value of 65 and two runtime-only fields. Its
 * badge flag is stored in preferences under the item name followed by the UID. The badge shows
 * only when isNew is set and that flag, true by default, remains; dismissBadge sets the flag to
 * false.
 */
package app.beauty.config;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

import app.util.PreferenceHelper;

public class FilterItem {
    @SerializedName("defaultValue")
    public int defaultValue = 65;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("isNew")
    public boolean isNew;
    @SerializedName("bundleName")
    public String bundleName;

    public int progress = 0;

    public int lastValue = 0;

    public boolean isBadgeVisible(Context context) {
        boolean isBadgeKept = PreferenceHelper.getInstance(context).getBoolean(name + SDKToolkit.getUID(), true);
        if(!isNew) {
            return false;
        }
        return isBadgeKept;
    }

    public void dismissBadge(Context context) {
        // A null context leaves the badge flag unchanged.
        if (context != null) {
            PreferenceHelper.getInstance(context).putBoolean(name + SDKToolkit.getUID(), false);
        }
    }
}
