/*
 * Declares an empty class with no fields or methods.
 */
package app.store.camera;

public class CameraMarker {
}
