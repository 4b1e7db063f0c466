/*
 * Declares an empty public class with no fields or methods.
 */
package app.serviceinfo;

public class UnusedHolderA {
}
