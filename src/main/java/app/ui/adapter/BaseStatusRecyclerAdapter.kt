/*
 * Adds one status row after the data items of a recycler adapter, so the item count is the data
 * size plus one. getItemViewType picks that row's type from the data size and the hasInit,
 * hideFootView and hasMore flags. onCreateBaseViewHolder builds the matching status holder, and
 * onBindViewHolder leaves status holders unbound. Subclasses supply and bind their own data rows
 * through the two abstract methods. Adding data sets hasInit, which turns an empty list's loading
 * row into the empty hint.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.holder.StatusViewHolder
import app.ui.adapter.holder.LoadMoreViewHolder
import app.ui.adapter.holder.LoadingViewHolder
import app.ui.adapter.holder.NoMoreViewHolder
import app.ui.adapter.holder.PlaceholderViewHolder
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import com.wellara.eos.dalrovel.R

/**
 * 在列表末尾带有加载中、空数据、加载更多、没有更多等状态视图的Adapter
 */
abstract class BaseStatusRecyclerAdapter<T>(context: Context) : BaseRecyclerAdapter<T>(context) {
    /** 是否还有更多数据可以加载 */
    var hasMore: Boolean = false
    /** 是否已初始化，初始化后列表为空时才展示空数据提示，否则展示加载中 */
    var hasInit: Boolean = false
    /** 隐藏底部信息 */
    var hideFootView: Boolean = false

    open val emptyIconRes: Int
        get() = R.drawable.ic_empty2

    open val emptyMsgRes: Int
        get() = R.string.goods_list_empty_tips

    override fun getItemCount(): Int {
        //末尾的状态视图占一个位置
        return mData.size + 1
    }

    /**
     * Only the last position is the status row: with 3 items, position 3 is load-more when hasMore
     * is set and no-more otherwise; with 0 items, position 0 shows loading until hasInit, then the
     * empty hint.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == mData.size) {
            if (mData.size == 0) {
                return if (hasInit) TYPE_EMPTY else TYPE_LOADING
            }
            // The hide flag applies only when there is data, so an empty list still shows loading
            // or the empty hint.
            return if (hideFootView) {
                //隐藏底部样式
                TYPE_FOOT_PLACEHOLDER
            } else if (hasMore) {
                TYPE_LOAD_MORE
            } else {
                TYPE_NO_MORE
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Only sets the flag and sends no notify, so the footer changes when the adapter next redraws
     * that row.
     */
    open fun hideFootView() {
        hideFootView = true
    }

    /**
     * Redraws just the last position, the status row, so an empty list can switch from loading to
     * the empty hint without any data being added.
     */
    fun refreshStatusView() {
        hasInit = true
        notifyItemChanged(itemCount - 1)
    }

    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        return when (viewType) {
            TYPE_LOADING -> LoadingViewHolder.create(mInflater, parent)
            TYPE_NO_MORE -> NoMoreViewHolder.create(mInflater.context)
            TYPE_FOOT_PLACEHOLDER ->
                //这是一个占位的View
                PlaceholderViewHolder(View(mInflater.context))
            TYPE_LOAD_MORE -> LoadMoreViewHolder.create(mInflater, parent)
            TYPE_EMPTY -> StatusViewHolder.create(mInflater.context, emptyIconRes, emptyMsgRes)
            else -> onCreateOwnViewHolder(parent, viewType)
        }
    }

    /**
     * Status holders show fixed content, so only data rows reach the subclass binder.
     */
    override fun onBindViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        if (holder is LoadingViewHolder ||
                holder is StatusViewHolder ||
                holder is LoadMoreViewHolder ||
                holder is NoMoreViewHolder ||
                holder is PlaceholderViewHolder) {
            //不用处理
        } else {
            onBindOwnViewHolder(holder, position)
        }
    }

    override fun addAll(data: List<T>) {
        hasInit = true
        val start = mData.size
        mData.addAll(start, data)
        // An empty result on an empty list only swaps the status row, so everything is refreshed;
        // otherwise e.g. 5 items plus 3 inserts positions 5 to 7, and the status row, now at 8, is
        // redrawn.
        if (start == 0 && data.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(start, data.size)
            notifyItemChanged(start + data.size)
        }
    }

    /**
     * Marks the adapter initialized before delegating, so an empty status row will show the empty
     * hint instead of loading.
     */
    override fun add(data: T) {
        hasInit = true
        super.add(data)
    }

    abstract fun onCreateOwnViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*>

    abstract fun onBindOwnViewHolder(holder: BaseRecycleViewHolder<*>, position: Int)

    companion object {

        // Status row view types; onCreateBaseViewHolder maps each to its holder and hands every
        // other type to onCreateOwnViewHolder.
        const val TYPE_EMPTY = -1
        const val TYPE_LOAD_MORE = -2
        const val TYPE_NO_MORE = -3
        const val TYPE_FOOT_PLACEHOLDER = -4
        const val TYPE_LOADING = -5
    }
}
