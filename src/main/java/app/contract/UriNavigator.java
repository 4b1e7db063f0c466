/*
 * Declares opening either a parsed Uri or a URL string; both may be null.
 */
package app.contract;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

public interface UriNavigator {
    void openUri(Context context, @Nullable Uri uri);

    void openUrl(Context context, @Nullable String uri);
}
