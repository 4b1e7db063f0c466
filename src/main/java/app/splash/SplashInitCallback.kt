/*
 * When the splash dialog is accepted, this initializes the app, marks the open preference store
 * with 1, then asks the activity to request permissions.
 */
package app.splash

import app.init.AppInitializer
import com.wellara.eos.splash.SplashActivity

class SplashInitCallback(private val activity: SplashActivity) : SplashDialog.OnConfirmListener {
    override fun onAccepted() {
        AppInitializer.init3(activity.application)

        activity.mOpenPreferenceStore.markOpened(1)

        activity.requestPermissions()
    }
}
