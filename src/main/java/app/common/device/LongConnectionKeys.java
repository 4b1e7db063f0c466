/*
 * Key passed to getUrl to fetch the long-connection host.
 */
package app.common.device;

public class LongConnectionKeys {
    public static final String LONG_CONNECTION_CONFIG_KEY = "LONG_CONNECTION_CONFIG";
}
