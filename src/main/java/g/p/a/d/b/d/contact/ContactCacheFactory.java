/*
 * Creates a new ContactCache for the LazySingleton behind ContactCache.getInstance.
 */
package g.p.a.d.b.d.contact;

import app.im2.LazySingleton;

public final class ContactCacheFactory extends LazySingleton<ContactCache> {
	 @Override public ContactCache create() {
		 return new ContactCache();
	 }
}
