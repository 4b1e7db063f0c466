/*
 * Turns a boolean result into either the update dialog or a prompt that has only a confirm button.
 * The prompt is not cancelable, so a back press does not close it.
 */
package app.update.flow;

import android.content.Context;

import com.wellara.eos.basecomponent.R;
import com.wellara.eos.basecomponent.update.UpdateHelper;
import com.wellara.eos.basecomponent.update.UpdateModel;

import app.serviceinfo.AppContextHolder;

import rx.functions.Action1;

/**
 * 根据结果直接弹出安装提示，或弹出不可取消的升级弹窗
 */
public class InstallPromptAction implements Action1<Boolean> {
    public final UpdateHelper helper;
    public final Context context;
    public final UpdateModel model;

    public InstallPromptAction(UpdateHelper helper, Context context, UpdateModel model) {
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
                // With no negative text, build hides the cancel button and restyles the confirm
                // button to stand alone.
                new UpdateDialog.Builder(context, 1)
                    .setTitle(UpdateHelper.titleOf(model, AppContextHolder.getString(R.string.update_hint)))
                    .setMessage(UpdateHelper.descHtmlOf(helper, model))
                    .setPositiveButton(UpdateHelper.confirmDescOf(model, AppContextHolder.getString(R.string.dialog_confirm)), (dialog, which) -> {
                        UpdateHelper.launchUpdateService(helper, context, model);
                        // Dismiss is explicit because a positive click never closes the dialog on
                        // its own.
                        dialog.dismiss();
                    }).setCancelable(false)
                    .build()
                    .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
