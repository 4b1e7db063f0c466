/*
 * Runnable that animates the owner's list to its last item, using itemCount at the time it runs.
 */
package app.im.preload

class SmoothScrollToBottomTask(val owner: AutoScrollObserver) : Runnable {
    override fun run() {
        with(owner) {
            recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }
}
