/*
 * Each time the adapter data changes, this re-checks the message center's empty state: a data
 * count of zero or less shows the empty view.
 */
package app.im.chat

import app.im.preload.RefreshOnChangeObserver

// ========================================================
// 适配器数据变化观察者：根据列表是否为空切换空态
// ========================================================
class MsgAdapterObserver(private val fragment: MsgCenterFragment) : RefreshOnChangeObserver() {

    override fun refresh() {
        fragment.showEmpty(fragment.adapter.getDataCount() <= 0)
    }
}
