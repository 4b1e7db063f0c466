/*
 * Part of the backend replacement (see BackendServer): one API. It returns the data of the
 * envelope (or a Reply), or throws ApiError to refuse.
 */
package backend;

public interface Endpoint {
    Object handle(ApiRequest request) throws ApiError;
}
