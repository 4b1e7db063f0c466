/*
 * Declares sharing: set up with a Context, share a title and body, and report a channel.
 */
package app.contract;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ShareNavigator {

    void initialize(@NonNull Context context);

    void shareContent(@NonNull Context context, String title, String body);

    String getChannel();
}
