/*
 * Empty common supertype of the stored config classes, declaring no members.
 */
package app.beauty.config;

public abstract class BaseConfig {
}
