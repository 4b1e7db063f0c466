/*
 * Creates a new ContentGson for the LazySingleton behind ContentGson.getInstance.
 */
package g.p.a.d.c.json;

import app.im2.LazySingleton;

public final class ContentGsonFactory extends LazySingleton<ContentGson> {
    @Override public ContentGson create() {
        return new ContentGson();
    }
}
