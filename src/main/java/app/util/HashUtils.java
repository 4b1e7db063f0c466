package app.util;

/**
 * Small hashes for ids.
 */
public class HashUtils {

    public static int hashOf(String text) {
        return text == null ? 0 : text.hashCode();
    }
}
