/*
 * Base type for URI routes: matches() rejects a null URI, then requires both the subclass host and
 * path checks to pass.
 */
package app.router;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class UriHandler {

    public abstract void handle(@NonNull Context context, @NonNull Uri uri);

    public abstract boolean matchesHostAbstract(@NonNull Uri uri);

    public abstract boolean matchesPathAbstract(@NonNull Uri uri);

    public final boolean matches(@Nullable Uri uri) {
        if (uri == null) {
            return false;
        }

        // The && short-circuits, so the path check runs only after the host has matched.
        return matchesHostAbstract(uri) && matchesPathAbstract(uri);
    }
}
