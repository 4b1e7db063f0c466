/*
 * Turns a boolean result into either the update dialog shown directly or a cancelable prompt built
 * here. In the prompt, confirm starts the update service and then closes the dialog, while cancel
 * calls UpdateHelper.cancelVersion for the model. Titles and button texts come from the model,
 * with resource strings as defaults.
 */
package app.update.flow;

import android.content.Context;

import com.wellara.eos.basecomponent.R;
import com.wellara.eos.basecomponent.update.UpdateHelper;
import com.wellara.eos.basecomponent.update.UpdateModel;

import app.serviceinfo.AppContextHolder;

import rx.functions.Action1;

/**
 * 根据结果直接弹出安装提示，或弹出可取消的升级弹窗
 *
 */
public class InstallConfirmAction implements Action1<Boolean> {
    public final UpdateHelper helper;
    public final Context context;
    public final UpdateModel model;

    public InstallConfirmAction(UpdateHelper helper, Context context, UpdateModel model) {
        this.helper = helper;
        this.context = context;
        this.model = model;
    }

    @Override
    public void call(Boolean hasAcpNeverAsk) {
        if (hasAcpNeverAsk) {
            UpdateHelper.showUpdateDialog(context, model);
        } else {
            try {
                new UpdateDialog.Builder(context, 2)
                    .setTitle(UpdateHelper.titleOf(model, AppContextHolder.getString(R.string.update_hint)))
                    .setMessage(UpdateHelper.descHtmlOf(helper, model))
                    .setPositiveButton(UpdateHelper.confirmDescOf(model, AppContextHolder.getString(R.string.dialog_confirm)), (dialog, which) -> {
                        UpdateHelper.launchUpdateService(helper, context, model);
                        // The dialog does not close by itself after a positive click, so this
                        // dismiss is needed.
                        dialog.dismiss();
                    })
                    .setNegativeButton(UpdateHelper.cancelDescOf(model, AppContextHolder.getString(R.string.dialog_cancel)), (dialog, which) -> UpdateHelper.cancelVersion(model))
                    .build()
                    .show();
            } catch (Exception e) {
                // A failure while building or showing the prompt is only printed, and no dialog
                // appears.
                e.printStackTrace();
            }
        }
    }
}
