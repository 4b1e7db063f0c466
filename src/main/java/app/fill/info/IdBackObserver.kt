/*
 * Copies each observed value, null included, into the fragment's idBack.
 */
package app.fill.info

import android.arch.lifecycle.Observer

class IdBackObserver(var fragment: FillCardFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        fragment.idBack = t
    }
}
