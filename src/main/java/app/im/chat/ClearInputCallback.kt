/*
 * When the preload helper asks for more, this requests the next page of chat history from the
 * fragment's presenter and then switches the fragment's load-more delegate off.
 */
package app.im.chat

import app.im.preload.PreloadHelper

// ========================================================
// 预加载回调（PreloadHelper.PreloadCallback 实现）：加载更多，然后 setActive(false)
// ========================================================
class ClearInputCallback(private val fragment: ImChatFragment) : PreloadHelper.PreloadCallback {

    override fun onLoadMore() {
        ImChatFragment.getPresenterOf(fragment).loadMoreHistory()
        ImChatFragment.getLoadMoreDelegateOf(fragment).setActive(false)
    }
}
