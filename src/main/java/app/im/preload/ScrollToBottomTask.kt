/*
 * Runnable that jumps the owner's list straight to its last item, using itemCount at the time it
 * runs.
 */
package app.im.preload

class ScrollToBottomTask(val owner: AutoScrollObserver) : Runnable {
    override fun run() {
        with(owner) {
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }
}
