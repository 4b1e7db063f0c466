/*
 * Copies each observed value, null included, into the fragment's idFront.
 */
package app.fill.info

import android.arch.lifecycle.Observer

class IdFrontObserver(var fragment: FillCardFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        fragment.idFront = t
    }
}
