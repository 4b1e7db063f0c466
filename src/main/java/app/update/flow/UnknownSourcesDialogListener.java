package app.update.flow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import base.core.ui.dialog.ConfirmDialog;

public final class UnknownSourcesDialogListener implements ConfirmDialog.OnButtonClickListener {
    public final ConfirmDialog dialog;
    public final Context context;

    public UnknownSourcesDialogListener(ConfirmDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onNegativeClick(ConfirmDialog source) {
        // Both buttons dismiss the stored dialog, not the source passed in.
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(ConfirmDialog source) {
        // 跳转到设置-允许安装未知来源-页面
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        // The "package:" uri opens this app's own entry in the unknown-sources setting. This
        // action exists from API 26.
        Intent unknownSourceIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        context.startActivity(unknownSourceIntent);
        dialog.dismiss();
    }
}
