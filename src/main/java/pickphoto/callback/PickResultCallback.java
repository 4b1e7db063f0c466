/*
 * Receives either a picked image path or a dismissal, each with a code.
 */
package pickphoto.callback;

public interface PickResultCallback {

    void onDismissed(int requestCode);

    void onImagePicked(String path, int requestCode);

}
