/*
 * Handles the two buttons of a tip dialog. Negative only closes the dialog, while positive opens
 * the system screen where this app can be allowed to install unknown-source packages and then
 * closes the dialog.
 */
package app.update.flow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import lib.base.ui.dialog.TipDialog;

public final class UnknownSourcesDialogListener implements TipDialog.OnButtonClickListener {
    public final TipDialog dialog;
    public final Context context;

    public UnknownSourcesDialogListener(TipDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onNegativeClick(TipDialog source) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(TipDialog source) {
        // 跳转到设置-允许安装未知来源-页面
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent unknownSourceIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        context.startActivity(unknownSourceIntent);
        dialog.dismiss();
    }
}
