package app.config

import com.wellara.eos.MainActivity
import com.wellara.eos.basecomponent.update.UpdateHelper
import o.d.b_2

class UpdateCheckObserver(private val activity: MainActivity) : b_2<Boolean>
{
    override fun call(needFonts: Boolean)
    {
        // The update check runs only on true. False does nothing.
        if (needFonts)
        {
            UpdateHelper(activity).checkUpdate()
        }
    }
}
