/*
 * Declares an empty builder class; ServiceRegistry's constructor accepts one but ignores it.
 */
package service.registry;

public class ServiceRegistryBuilder {


}
