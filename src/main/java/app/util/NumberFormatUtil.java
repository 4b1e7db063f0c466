package app.util;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

/**
 * Number and resource formatting for display.
 */
public class NumberFormatUtil {

    /**
     * Counts from 10000 up are shown in 万 with one decimal: 12345 gives "1.2万", 20000 gives
     * "2万".
     */
    public static String format(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        String text = String.format(Locale.US, "%.1f", count / 10000.0);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    /**
     * A drawable resource as an image URI the image loader accepts.
     */
    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse("res://" + context.getPackageName() + "/" + resId);
    }
}
