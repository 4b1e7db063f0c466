/*
 * Callback that receives an update model once a check finds a newer version.
 */
package app.update.flow;

import com.wellara.eos.basecomponent.update.UpdateModel;

public interface UpdateAvailableListener {
    void onUpdateAvailable(UpdateModel model);
}
