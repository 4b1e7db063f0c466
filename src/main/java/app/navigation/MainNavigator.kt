package app.navigation

import android.content.Context
import android.content.Intent
import app.contract.BasePageService
import app.contract.ShareNavigator
import app.util.ContextUtils
import com.wellara.eos.MainActivity

class MainNavigator : ShareNavigator, BasePageService {
    override fun initialize(context: Context) {
        ContextUtils.startActivitySafely(context, Intent(context, MainActivity::class.java))
    }

    /**
     * Both extras may be null and are passed to MainActivity unchanged.
     */
    override fun shareContent(context: Context, pname: String?, status: String?) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("pname",pname)
        intent.putExtra("status",status)
        ContextUtils.startActivitySafely(context, intent)

    }

    /**
     * The channel is the fully qualified class name of MainActivity.
     */
    override fun getChannel(): String {
        return MainActivity::class.java.name
    }

    /**
     * The base page a push link opens on top of when no page is showing.
     */
    override fun getPageClassName(): String = MainActivity::class.java.name
}
