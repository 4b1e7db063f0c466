/*
 * Part of the backend replacement (see BackendServer): the endpoints of one area of the app,
 * registered on the server with api(urlKey, ...) or path(path, ...). Each area keeps its
 * in-memory state in its own class; list the class in Areas.
 */
package backend;

public interface BackendArea {
    void install(BackendServer server);
}
