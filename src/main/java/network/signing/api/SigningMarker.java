/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package network.signing.api;

public interface SigningMarker {

}
