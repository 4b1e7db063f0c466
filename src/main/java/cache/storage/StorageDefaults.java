/*
 * Declares an empty class with no fields or methods.
 */
package cache.storage;

public class StorageDefaults {
}
