package app.update.flow;

import app.util.ToastUtil;

import o.d.b_2;

public final class StoragePermissionAction implements b_2<Boolean> {
    public final b_2 callback;

    public StoragePermissionAction(b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void call(Boolean success) {
        // The result is passed on unchanged. On denial, the toast shows after the callback
        // returns.
        if (success) {
            callback.call(true);
        } else {
            callback.call(false);
            ToastUtil.show("未获取到相关权限");
        }
    }
}
