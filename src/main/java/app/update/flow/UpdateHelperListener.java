package app.update.flow;

import com.wellara.eos.basecomponent.update.UpdateHelper;
import com.wellara.eos.basecomponent.update.UpdateModel;

/**
 * Passes each available model to UpdateHelper.onUpdateChecked together with the stored helper.
 */
public class UpdateHelperListener implements UpdateAvailableListener {
    public final UpdateHelper helper;

    public UpdateHelperListener(UpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onUpdateAvailable(UpdateModel model) {
        UpdateHelper.onUpdateChecked(helper, model);
    }
}
