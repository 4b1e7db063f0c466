/*
 * Listener for the morepage confirm dialog. Cancel just dismisses it, while confirm copies the
 * stored link through MorePageExecutor.copyFromCallback, shows a success toast, then dismisses.
 */
package app.router.shop;

import android.content.Context;

import app.ui.dialog2.ConfirmDialog;
import app.util.ToastUtil;

public class MorePageCallback implements ConfirmDialog.ConfirmDialogListener {

    public final MorePageExecutor router;
    public final Context context;
    public final String link;

    public MorePageCallback(MorePageExecutor router, Context context, String link) {
        this.router = router;
        this.context = context;
        this.link = link;
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        MorePageExecutor.copyFromCallback(router, context, link);
        ToastUtil.show("复制成功");
        dialog.dismiss();
    }
}
