/*
 * Forwards a permission result to callback unchanged. On failure it also shows a toast saying the
 * needed permission was not granted.
 */
package app.update.flow;

import app.util.ToastUtil;

import rx.functions.Action1;

public final class StoragePermissionAction implements Action1<Boolean> {
    public final Action1 callback;

    public StoragePermissionAction(Action1 callback) {
        this.callback = callback;
    }

    @Override
    public void call(Boolean success) {
        if (success) {
            callback.call(true);
        } else {
            callback.call(false);
            ToastUtil.show("未获取到相关权限");
        }
    }
}
