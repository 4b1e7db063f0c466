package app.ui.adapter

/**
 * Receives click and long-click events for a list item, with its holder, data and position.
 */
interface ItemEventListener<in T> {
    fun onItemClick(view: ItemViewHolder?, data: T?, position: Int)
    fun onItemLongClick(view: ItemViewHolder?, data: T?, position: Int)
}
