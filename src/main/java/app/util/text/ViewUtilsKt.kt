/*
 * Inflates a layout using this ViewGroup for layout params without attaching it, casting the root
 * to the caller's view type.
 */
package app.util.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun <T : View> ViewGroup.inflate(layoutId: Int): T {
    @Suppress("UNCHECKED_CAST")
    return LayoutInflater.from(context)
        .inflate(layoutId, this, false) as T
}
