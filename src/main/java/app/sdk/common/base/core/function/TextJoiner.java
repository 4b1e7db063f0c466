/*
 * Immutable joiner: withSeparator makes one that writes nulls as "null", skipNulls returns a copy
 * that drops them, and join walks the items once into a StringBuilder.
 */
package app.sdk.common.base.core.function;

/**
 * Joins the text of items with a separator.
 */
public class TextJoiner {
    public final String separator;
    public final boolean skipNulls;

    private TextJoiner(String separator, boolean skipNulls) {
        this.separator = separator;
        this.skipNulls = skipNulls;
    }

    public static TextJoiner withSeparator(String separator) {
        return new TextJoiner(separator, false);
    }

    /**
     * A joiner that leaves null items out instead of writing "null".
     */
    public TextJoiner skipNulls() {
        return new TextJoiner(separator, true);
    }

    public String join(Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (item == null && skipNulls) {
                continue;
            }
            // The separator goes before every written item except the first, so skipped nulls
            // never leave doubled separators. With ", " and skipNulls, [a, null, b] gives "a, b";
            // an empty iterable gives "".
            if (!first) {
                builder.append(separator);
            }
            builder.append(item);
            first = false;
        }
        return builder.toString();
    }
}
