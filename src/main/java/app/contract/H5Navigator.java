/*
 * Declares one call that opens a given URL in a page from a Context.
 */
package app.contract;

import android.content.Context;
import android.support.annotation.NonNull;

public interface H5Navigator {
    void openH5Activity(@NonNull Context context, @NonNull String url);
}
