package app.longconn.user.tag;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The connection tags the server configured; each login carries them. A null array changes
 * nothing.
 */
public final class TagRegistry {
    public static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());

    private TagRegistry() {
    }

    public static void register(String[] newTags) {
        if (newTags == null) {
            return;
        }
        tags.addAll(Arrays.asList(newTags));
    }

    public static String[] getTags() {
        synchronized (tags) {
            return tags.toArray(new String[0]);
        }
    }
}
