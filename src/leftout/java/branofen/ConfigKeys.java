/*
 * Declares one string constant naming the long-connection configuration key.
 */
package branofen;

public class ConfigKeys {

  public static final String LONG_CONNECTION_CONFIG_KEY="LONG_CONNECTION_CONFIG";
}
