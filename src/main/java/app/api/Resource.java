/*
 * An immutable result that pairs a Status with optional data and message. Factories fix the
 * status: error keeps the message and any partial data, success has data but no message, loading
 * may carry data, and unloading carries neither.
 */
package app.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellara.eos.basecomponent.http.Status;

public class Resource<T> {

    @NonNull
    public final Status status;
    @Nullable
    public final String message;
    @Nullable
    public final T data;

    /**
     * The argument order is status, data, message, which differs from error(msg, data).
     */
    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> unloading() {
        return new Resource<T>(Status.UNLOADING, null, null);
    }
}
