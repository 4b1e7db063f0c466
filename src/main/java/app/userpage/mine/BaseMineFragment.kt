/*
 * Caches view lookups by id in a lazily created map and clears that map in onDestroyView, so a
 * recreated view is looked up afresh.
 */
package app.userpage.mine

import android.view.View
import app.base.fragment.BaseLayoutFragment
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import java.util.HashMap

abstract class BaseMineFragment : BaseLayoutFragment() {
    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    abstract fun bindInfo(info: MineCenterInfo?): Unit


    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]

        // A cached null also triggers a fresh lookup. Before the root view exists, null is
        // returned and nothing is cached.
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)

            viewCache!![id] = view
        }

        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
