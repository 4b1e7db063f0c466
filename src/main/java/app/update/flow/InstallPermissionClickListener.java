/*
 * Click handler that starts a checked install of the package path derived from the model. It
 * passes a DismissOnResultAction, so the clicked dialog closes only when the install reports true.
 */
package app.update.flow;

import android.content.Context;
import android.content.DialogInterface;

import com.wellara.eos.basecomponent.update.UpdateHelper;
import com.wellara.eos.basecomponent.update.UpdateModel;

public final class InstallPermissionClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final UpdateModel model;

    public InstallPermissionClickListener(Context context, UpdateModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateHelper.installApkChecked(context, UpdateHelper.getApkFilePath(model), new DismissOnResultAction(this, dialog));
    }
}
