package app.update.flow;

import android.content.Context;

import com.wellara.eos.basecomponent.R;
import com.wellara.eos.basecomponent.update.UpdateHelper;
import com.wellara.eos.basecomponent.update.UpdateModel;

import base.core.global.GlobalContext;

import o.d.b_2;

/**
 * 根据结果直接弹出安装提示，或弹出不可取消的升级弹窗
 */
public class InstallPromptAction implements b_2<Boolean> {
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
        // true shows UpdateHelper's dialog instead of this blocking one.
        if (hasAcpNeverAsk) {
            UpdateHelper.showUpdateDialog(context, model);
        } else {
            try {
                // There is no negative button and the dialog is not cancelable. Confirm, which
                // starts the service and dismisses, is the only exit, and it gets the
                // bottom-corner background.
                new UpdateDialog.Builder(context, 1)
                    .setTitle(UpdateHelper.getTitleWithVersion(model, GlobalContext.getString(R.string.update_hint)))
                    .setMessage(UpdateHelper.getDescHtmlOf(helper, model))
                    .setPositiveButton(UpdateHelper.getConfirmDesc(model, GlobalContext.getString(R.string.dialog_confirm)), (dialog, which) -> {
                        UpdateHelper.launchUpdateService(helper, context, model);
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
