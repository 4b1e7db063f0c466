/*
 * Holds one constant base URL string, exposed as a static field.
 */
package g.p.a.d.b.c.config;

public class ServerUrls {

	public final static String BASE_URL = "http://testservice.example/";

}
