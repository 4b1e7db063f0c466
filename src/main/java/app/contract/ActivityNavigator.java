/*
 * Declares the page-opening calls a caller needs, each given a Context; one call also passes a
 * target, feed id and web URL.
 */
package app.contract;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ActivityNavigator {
    void openMainPage(@NonNull Context context);

    void openPageWithParams(@NonNull Context context, String target, String feed_id, String weburl);


    void openSettings(@NonNull Context context);

    void openProfile(@NonNull Context context);

    void openLogin(@NonNull Context context);

}
