package app.util

import android.content.Context
import com.wellara.eos.R

/**
 * The label shown beside the anchor's uid in the live room: the app's name.
 */
object UidFormatter {

    @JvmStatic
    fun format(context: Context?): String {
        return context?.getString(R.string.app_name) ?: ""
    }
}
