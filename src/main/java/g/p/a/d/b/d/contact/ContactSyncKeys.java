/*
 * Defines three fixed key strings, named for the last and max contact version and a
 * finished-contacts flag.
 */
package g.p.a.d.b.d.contact;

public class ContactSyncKeys {

	public static final String LAST_CONTACT_VERSION_KEY = "LAST_CONTACT_VERSION_ID_NEW";
	public static final String MAX_CONTACT_VERSION_KEY = "MAX_CONTACT_VERSION_ID_NEW";
	public static final String FINISHED_CONTACTS_KEY = "IS_FINISHED_CONTACTS_NEW";
}
