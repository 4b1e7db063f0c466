package app.list.callback

import app.im.callback.ResultCallback

class RemoveItemCallback(private val adapter: DataAdapter, private val position: Int) :
    ResultCallback {
    /**
     * The position is fixed at creation; if the list has shrunk since, nothing is removed.
     */
    override fun onSuccess() {
        val size = adapter.mDatas.size
        if (position >= 0 && size > position) {
            adapter.mDatas.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
    }

    override fun onFailed(code: Int, msg: String?) {
    }
}
