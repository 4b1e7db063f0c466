/*
 * get() runs create() once, under a lock with a double check; a null result makes the next call
 * try again.
 */
package app.im2;

public abstract class LazySingleton<T> {
    public volatile T value;
    public abstract T create();
    public final T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }
}
