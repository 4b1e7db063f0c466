/*
 * Declares an empty class with no members in the link-mic package.
 */
package app.stream.linkmic;

public class LinkMicNamespace {
}
