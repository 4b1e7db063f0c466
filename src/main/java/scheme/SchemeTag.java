/*
 * Empty type with no fields or methods, accepted by one SchemeRouter constructor.
 */
package scheme;

public class SchemeTag {}
