/*
 * Starts an update check for the main activity when the emitted flag is true; false does nothing.
 */
package app.config

import com.wellara.eos.MainActivity
import com.wellara.eos.basecomponent.update.UpdateHelper
import rx.functions.Action1

class UpdateCheckObserver(private val activity: MainActivity) : Action1<Boolean>
{
    override fun call(needFonts: Boolean)
    {
        if (needFonts)
        {
            UpdateHelper(activity).checkUpdate()
        }
    }
}
