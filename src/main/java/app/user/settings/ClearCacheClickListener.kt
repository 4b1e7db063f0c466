/*
 * Click handler that queues CacheClearTask on the RxExecutors Io executor and resets the
 * cache-size label to its default string.
 */
package app.user.settings

import android.view.View
import android.widget.TextView
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.settings.SettingsActivity
import com.quavatro.ingkee.base.utils.rx.RxExecutors

/**
 * 清除缓存 点击事件
 */
class ClearCacheClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 执行缓存文件清除任务
        RxExecutors.Io.submit(CacheClearTask)
        // The label is reset right away, without waiting for the queued clearing task to finish.
        val view = activity.findViewById<TextView>(R.id.cache_num)
        view.text = activity.resources.getString(R.string.usersetting_default_cache_size)
    }
}
