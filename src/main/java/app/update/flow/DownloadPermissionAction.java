package app.update.flow;

import android.content.Context;

import com.wellara.eos.basecomponent.update.UpdateHelper;
import com.wellara.eos.basecomponent.update.UpdateModel;

import rx.functions.Action1;

/**
 * Picks the next update step from a boolean result. True shows the update dialog for the model,
 * and false starts the update service for it directly without any dialog.
 */
public class DownloadPermissionAction implements Action1<Boolean> {
    public final UpdateHelper helper;
    public final Context context;
    public final UpdateModel model;

    public DownloadPermissionAction(UpdateHelper helper, Context context, UpdateModel model) {
        this.helper = helper;
        this.context = context;
        this.model = model;
    }

    @Override
    public void call(Boolean hasAcpNeverAsk) {
        if (hasAcpNeverAsk) {
            UpdateHelper.showUpdateDialog(context, model);
        } else {
            UpdateHelper.launchUpdateService(helper, context, model);
        }
    }
}
