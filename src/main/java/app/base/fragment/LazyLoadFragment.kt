package app.base.fragment

import android.os.Bundle
import android.view.View

/*
 * LazyLoadFragment 是所有懒加载 BaseFragment 的基类，内部有对 ViewPager 中 Fragment 渲染状态的维护。
 */
abstract class LazyLoadFragment : BaseLayoutFragment() {

    /**
     * Fragment 对用户可见标签
     */
    private var isVisibleToUser: Boolean = false

    /**
     * View 视图创建完毕标签
     */
    private var isViewCreated: Boolean = false

    /**
     * View 对用户可见加载完毕标签
     */
    private var isDataLoaded: Boolean = false

    /**
     * initView runs before isViewCreated is set, so loadData always sees initialized views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView(view)
        isViewCreated = true
        lazyLoadData(false)

    }

    /**
     * ViewPager can deliver this hint before the view exists; loading then waits for
     * onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        lazyLoadData(false)
    }


    /**
     * 视图已创建且对用户可见时加载数据，未强制加载时只加载一次
     */
    private fun lazyLoadData(forceLoad: Boolean) {
        // Runs on whichever of view creation and visibility comes last. isDataLoaded is not reset
        // in onDestroyView, so a recreated view does not load again.
        if (isViewCreated && isVisibleToUser && (isDataLoaded.not() || forceLoad)) {
            loadData()
            // Set only after loadData returns, so an exception leaves the load pending.
            isDataLoaded = true

        }

    }

    /**
     * 初始化 View
     *
     * @param contentView
     */
    abstract fun initView(contentView: View)

    /**
     * 使用懒加载数据方法重写此方法
     */
    abstract fun loadData()

    private var viewCache: HashMap<Int, View?>? = null


    /**
     * 按照viewId查寻view
     *
     * @param viewId
     * @return
     */
    open fun findViewCached(viewId: Int): View? {
        var view: View? = null
        if (viewCache == null) {
            viewCache = HashMap()
        }
        view = viewCache?.get(viewId)
        // Null results are cached too but count as misses, so the lookup is retried; it yields
        // null while getView() is null.
        if (view == null) {
            view = getView()?.findViewById<View>(viewId)
            viewCache?.put(viewId, view)
        }
        return view
    }

    /**
     * 清空 view 缓存
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Clearing prevents views from the destroyed hierarchy from being returned.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
