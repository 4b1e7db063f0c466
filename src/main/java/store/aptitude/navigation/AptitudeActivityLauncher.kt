/*
 * ContextInitializer that opens AptitudeActivity from the given context through
 * ContextUtils.startActivitySafely, with no extras in the intent.
 */
package store.aptitude.navigation

import android.content.Context
import android.content.Intent
import app.contract.ContextInitializer
import app.util.ContextUtils
import com.wellara.eos.storeaptitudecomponent.AptitudeActivity

class AptitudeActivityLauncher : ContextInitializer {
    override fun initialize(context: Context) {
        ContextUtils.startActivitySafely(context, Intent(context, AptitudeActivity::class.java))
    }
}
