/*
 * Adapts a PickResultCallback to an rx Action1. The picked path goes to the action, the code
 * argument is dropped, and dismissals do nothing.
 */
package app.photopick;

import pickphoto.callback.PickResultCallback;

import rx.functions.Action1;

public final class ActionResultCallback implements PickResultCallback {
    public final Action1 callback;

    public ActionResultCallback(Action1 callback) {
        this.callback = callback;
    }

    @Override
    public void onImagePicked(String path, int resultCode) {
        this.callback.call(path);
    }

    @Override
    public void onDismissed(int dismissCode) {
    }
}
